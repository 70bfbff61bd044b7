/*
 * Types the body of a sign-up result; the new user's userInfo and roleInfo are read through
 * getRetBodyDto(), which is null if the server omits the body.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto.UserinfoResponseBodyDto;

/**
 * 注册的响应: retBodyDto 带 userInfo 和 roleInfo, 与 userInfo/getUserInfo 的响应体相同
 */
public class RegisterResponseDto extends ResponseDto {

	private static final long serialVersionUID = 6937486258104427670L;

	private UserinfoResponseBodyDto retBodyDto;

	public UserinfoResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(UserinfoResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		// Prints only the body and leaves out the inherited status fields.
		return "RegisterResponseDto [retBodyDto=" + retBodyDto + "]";
	}
}
