/*
 * Returns a PersonalInfo as the body of a ResponseDto. PersonalAuthRequestDto sends the same body
 * type, so a received body can be placed in a new auth request without conversion.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

/**
 * 个人认证返回信息
 */
public class PersonalDetailResponseDto extends ResponseDto {
	private static final long serialVersionUID = -1509493396751711370L;
	
	private PersonalInfo retBodyDto;

	public PersonalInfo getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(PersonalInfo retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "PersonalInfo [bodyDto=" + retBodyDto + "]";
	}

	

}
