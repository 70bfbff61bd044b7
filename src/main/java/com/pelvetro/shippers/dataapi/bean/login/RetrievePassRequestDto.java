/*
 * Builds a change of password: the body carries the user name, the old password, the new one typed
 * twice, loginType and an SMS code. UpdatePassRequestDto reaches the same endpoint with just the
 * old and new passwords. The body is made from a request instance and attached with setBodyDto,
 * and the class checks no field.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Change password request sent by UpdatePassFragment (pwd/chgpwd).
 */
public class RetrievePassRequestDto extends RequestDto {

	private static final long serialVersionUID = 7565731909063823033L;

	/**
	 * Null until setBodyDto is called.
	 */
	private RetrievePassRequestBodyDto bodyDto;

	public RetrievePassRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RetrievePassRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "RetrievePassRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new RetrievePassRequestBodyDto().
	 */
	public class RetrievePassRequestBodyDto implements Serializable {
		private static final long serialVersionUID = 3636309187209399671L;

		/**
		 * 用户名(手机号)
		 */
		private String userName;

		/**
		 * 旧密码
		 */
		private String password;

		/**
		 * Value the user chose to replace the old password; newConfirmPasswd is its second entry.
		 */
		private String newPassword;

		/**
		 * Nothing in this class checks that it equals newPassword.
		 */
		private String newConfirmPasswd;

		/**
		 * Integer, so it stays null when unset rather than becoming 0.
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

		public String getNewPassword() {
			return newPassword;
		}

		public void setNewPassword(String newPassword) {
			this.newPassword = newPassword;
		}

		public String getNewConfirmPasswd() {
			return newConfirmPasswd;
		}

		public void setNewConfirmPasswd(String newConfirmPasswd) {
			this.newConfirmPasswd = newConfirmPasswd;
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
			// Prints all six body fields as given.
			return "RetrievePassRequestBodyDto [userName=" + userName + ", password=" + password + ", newPassword=" + newPassword + ", newConfirmPasswd=" + newConfirmPasswd + ", loginType=" + loginType + ", code=" + code + "]";
		}
	}
}
