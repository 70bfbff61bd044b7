/*
 * Carries a PersonalInfo body on a RequestDto. The same PersonalInfo type comes back as the body
 * of the personal detail response.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

/**
 * 个人认证发送信息
 * 
 */
public class PersonalAuthRequestDto extends RequestDto  {
	private static final long serialVersionUID = 7539961627834768926L;
	
	private PersonalInfo bodyDto;

	
	
	public PersonalInfo getBodyDto() {
		return bodyDto;
	}



	public void setBodyDto(PersonalInfo bodyDto) {
		this.bodyDto = bodyDto;
	}



	@Override
	public String toString() {
		return "PersonalInfo [bodyDto=" + bodyDto + "]";
	}



	
}
