/*
 * Base request holding the RequestHeaderDto that subclasses such as MessageListRequestDto and
 * UpdateApkRequest keep beside their own body field.
 */
package com.pelvetro.shippers.bean.request;

import java.io.Serializable;

public class RequestDto implements Serializable{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 7900975130484943471L;
	
	private RequestHeaderDto headDto;

	public RequestHeaderDto getHeadDto() {
		return headDto;
	}

	public void setHeadDto(RequestHeaderDto headDto) {
		this.headDto = headDto;
	}

	@Override
	public String toString() {
		// Only the header is printed, so a subclass that does not override toString leaves its
		// body out of the output.
		return "RequestDto [headDto=" + headDto + "]";
	}
	
	
}
