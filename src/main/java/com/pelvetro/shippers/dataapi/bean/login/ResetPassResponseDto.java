/*
 * Types the body returned after a reset; it carries userInfo and roleInfo through getRetBodyDto(),
 * which is null if the server omits the body.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto.UserinfoResponseBodyDto;

/**
 * 重置密码的响应: retBodyDto 带 userInfo 和 roleInfo, 与 userInfo/getUserInfo 的响应体相同
 */
public class ResetPassResponseDto extends ResponseDto {

	private static final long serialVersionUID = 3606124533256785340L;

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
		return "ResetPassResponseDto [retBodyDto=" + retBodyDto + "]";
	}
}
