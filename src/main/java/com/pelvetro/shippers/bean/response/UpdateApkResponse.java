/*
 * Holds an ApkInfoBodyDto body together with the headDto field and the header-only toString it
 * inherits from RequestDto; the body stays null until setBodyDto is called.
 */
package com.pelvetro.shippers.bean.response;

import com.pelvetro.shippers.bean.request.RequestDto;
import com.pelvetro.shippers.dataapi.bean.message.ApkInfoBodyDto;

public class UpdateApkResponse extends RequestDto {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 6500999331444910883L;
	
	private ApkInfoBodyDto bodyDto;

	public ApkInfoBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ApkInfoBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}
	
	
}
