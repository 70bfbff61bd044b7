/*
 * Wraps the login body in the shared request envelope. The body object has to be created from a
 * request instance and then attached with setBodyDto, because creating it does not attach it.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Login request (login/addlogin); logout (login/logout) sends the user code only.
 */
public class LoginRequestDto extends RequestDto {

	private static final long serialVersionUID = 2378561599204394994L;

	/**
	 * Stays null until setBodyDto runs; toString then prints null for the body.
	 */
	private LoginRequestBodyDto bodyDto;

	public LoginRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(LoginRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "LoginRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new LoginRequestBodyDto().
	 */
	public class LoginRequestBodyDto implements Serializable {
		private static final long serialVersionUID = -3335699252480715036L;

		/**
		 * 用户code(手机号)
		 */
		private String userCode;

		private String password;

		/**
		 * 登录类型, 2 = 货主; 退出登录时不填
		 */
		private Integer loginType;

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

		/**
		 * Integer rather than int, so an unset type stays null instead of turning into 0.
		 */
		public Integer getLoginType() {
			return loginType;
		}

		public void setLoginType(Integer loginType) {
			this.loginType = loginType;
		}

		@Override
		public String toString() {
			// Prints all three body fields as given.
			return "LoginRequestBodyDto [userCode=" + userCode + ", password=" + password + ", loginType=" + loginType + "]";
		}
	}
}
