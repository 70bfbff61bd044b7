/*
 * Wraps a single user code as the body of a RequestDto. The body is a non-static inner class, so
 * one is created from an existing request, as in request.new UserinfoRequestBodyDto(), and it
 * holds a reference to that request.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class UserinfoRequestDto extends RequestDto {
	
	
	private static final long serialVersionUID = 1112670146299451026L;
	private UserinfoRequestBodyDto bodyDto;

	public UserinfoRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(UserinfoRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "UserinfoRequestDto [bodyDto=" + bodyDto + "]";
	}
	
	public class UserinfoRequestBodyDto implements Serializable{
		private static final long serialVersionUID = 462689303078376805L;

		/**
		 * Stored as given, with no check for null or empty.
		 */
		private String userCode;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		@Override
		public String toString() {
			return "UserinfoRequestBodyDto [userCode=" + userCode + "]";
		}
		
	}
	
}
