/*
 * Holds the sign-up form: the user code, the password typed twice, and the SMS code. The class
 * stores whatever it is given, so a null, blank or mismatched password pair is kept as it is. The
 * body is made from a request instance and attached with setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Register request (reg/reg).
 */
public class RegisterRequestDto extends RequestDto {

	private static final long serialVersionUID = -8764505947859850244L;

	/**
	 * Null until setBodyDto is called; toString then prints null.
	 */
	private RegisterRequestBodyDto bodyDto;

	public RegisterRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RegisterRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "RegisterRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new RegisterRequestBodyDto().
	 */
	public class RegisterRequestBodyDto implements Serializable {
		private static final long serialVersionUID = -8347890783887053951L;

		/**
		 * 用户code(手机号)
		 */
		private String userCode;

		private String password;

		/**
		 * 确认密码
		 */
		private String confirmPasswd;

		/**
		 * 短信验证码
		 */
		private String code;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getConfirmPasswd() {
			return confirmPasswd;
		}

		/**
		 * Second entry of the password; nothing in this class compares it with password.
		 */
		public void setConfirmPasswd(String confirmPasswd) {
			this.confirmPasswd = confirmPasswd;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		@Override
		public String toString() {
			// Prints all four body fields as given.
			return "RegisterRequestBodyDto [userCode=" + userCode + ", password=" + password + ", confirmPasswd=" + confirmPasswd + ", code=" + code + "]";
		}
	}
}
