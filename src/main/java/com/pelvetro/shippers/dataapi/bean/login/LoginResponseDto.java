/*
 * Types the body of a login result; userInfo and roleInfo come back through getRetBodyDto(), which
 * is null when the server omits the body.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto.UserinfoResponseBodyDto;

/**
 * 登录的响应: retBodyDto 带 userInfo 和 roleInfo, 与 userInfo/getUserInfo 的响应体相同
 */
public class LoginResponseDto extends ResponseDto {

	private static final long serialVersionUID = 1832858648654777455L;

	private UserinfoResponseBodyDto retBodyDto;

	public UserinfoResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(UserinfoResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		// Prints only the body, not the inherited stateCode, success or stateMessage.
		return "LoginResponseDto [retBodyDto=" + retBodyDto + "]";
	}
}
