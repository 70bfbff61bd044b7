/*
 * Carries only the old and new passwords. Unlike RetrievePassRequestDto, which goes to the same
 * endpoint, it has no user name, second entry or SMS code. The body is made from a request
 * instance and attached with setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Change password request sent by UpdatePassActivity (pwd/chgpwd); the user is named by headDto.pin.
 */
public class UpdatePassRequestDto extends RequestDto {

	private static final long serialVersionUID = 8492809306095192351L;

	/**
	 * Null until setBodyDto is called; toString then prints null.
	 */
	private UpdatePassRequestBodyDto bodyDto;

	public UpdatePassRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(UpdatePassRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "UpdatePassRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new UpdatePassRequestBodyDto().
	 */
	public class UpdatePassRequestBodyDto implements Serializable {
		private static final long serialVersionUID = -8962375280721613392L;

		/**
		 * Stored as given; the class does not check either password for null or blank.
		 */
		private String oldPassword;

		private String newPassword;

		public String getOldPassword() {
			return oldPassword;
		}

		public void setOldPassword(String oldPassword) {
			this.oldPassword = oldPassword;
		}

		public String getNewPassword() {
			return newPassword;
		}

		public void setNewPassword(String newPassword) {
			this.newPassword = newPassword;
		}

		@Override
		public String toString() {
			// Prints both passwords as given.
			return "UpdatePassRequestBodyDto [oldPassword=" + oldPassword + ", newPassword=" + newPassword + "]";
		}
	}
}
