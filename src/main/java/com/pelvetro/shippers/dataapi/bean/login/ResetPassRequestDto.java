/*
 * Sets a new password with an SMS code instead of the old password: the body carries the user
 * name, the new password, loginType and the code. It is made from a request instance and attached
 * with setBodyDto, and nothing here checks that any field is filled.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Reset password request (pwd/setpwd).
 */
public class ResetPassRequestDto extends RequestDto {

	private static final long serialVersionUID = -3711959774534921538L;

	/**
	 * Null until setBodyDto is called.
	 */
	private ResetPassRequestBodyDto bodyDto;

	public ResetPassRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ResetPassRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "ResetPassRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new ResetPassRequestBodyDto().
	 */
	public class ResetPassRequestBodyDto implements Serializable {
		private static final long serialVersionUID = 7845876954983266385L;

		/**
		 * 用户名(手机号)
		 */
		private String userName;

		/**
		 * 新密码
		 */
		private String password;

		/**
		 * Integer, so it stays null when unset; the login request uses 2 for a shipper.
		 */
		private Integer loginType;

		/**
		 * 短信验证码
		 */
		private String code;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public Integer getLoginType() {
			return loginType;
		}

		public void setLoginType(Integer loginType) {
			this.loginType = loginType;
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
			return "ResetPassRequestBodyDto [userName=" + userName + ", password=" + password + ", loginType=" + loginType + ", code=" + code + "]";
		}
	}
}
