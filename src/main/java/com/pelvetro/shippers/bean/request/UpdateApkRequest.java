/*
 * Request carrying an ApkInfoBodyDto body next to the header inherited from RequestDto; toString
 * also comes from RequestDto and prints only the header.
 */
package com.pelvetro.shippers.bean.request;

import com.pelvetro.shippers.dataapi.bean.message.ApkInfoBodyDto;

public class UpdateApkRequest extends RequestDto {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	private ApkInfoBodyDto bodyDto;

	public ApkInfoBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ApkInfoBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}
	
	
	
}
