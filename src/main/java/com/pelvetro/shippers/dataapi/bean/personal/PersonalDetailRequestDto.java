/*
 * Wraps a single user code as the body of a RequestDto, with the same shape as the enterprise
 * detail request. The body is a non-static inner class, so it must be created from an existing
 * request, as in request.new PersonalDetailRequestBodyDto(), and it keeps a reference to that
 * request.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class PersonalDetailRequestDto extends RequestDto {
	private static final long serialVersionUID = 7539961627834768926L;
	
	private PersonalDetailRequestBodyDto bodyDto;

	
	public PersonalDetailRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(PersonalDetailRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "PersonalDetailRequestDto [bodyDto=" + bodyDto + "]";
	}

	public class PersonalDetailRequestBodyDto implements Serializable {
		
		private static final long serialVersionUID = -135235554327726043L;
		
		/**
		 * 用户code	
		 */
		private String userCode;

		@Override
		public String toString() {
			return "PersonalDetailRequestBodyDto [userCode=" + userCode + "]";
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
		
		
	}

}
