/*
 * Wraps a single user code as the body of a RequestDto. The body is a non-static inner class, so
 * each body object keeps a reference to the request it was created from.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class EnterpriseDetailRequestDto extends RequestDto {
	private static final long serialVersionUID = 7539961627834768926L;
	
	private EnterpriseDetailRequestBodyDto bodyDto;

	public EnterpriseDetailRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(EnterpriseDetailRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "EnterpriseDetailRequestBodyDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * This cannot be built on its own. Create it from an existing request, as in request.new
	 * EnterpriseDetailRequestBodyDto().
	 */
	public class EnterpriseDetailRequestBodyDto implements Serializable {
		
		private static final long serialVersionUID = -135235554327726043L;
		
		/**
		 * 用户code	
		 */
		private String userCode;

		
		@Override
		public String toString() {
			return "EnterpriseDetailRequestBodyDto [userCode=" + userCode + "]";
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
		
		
		
	}

}
