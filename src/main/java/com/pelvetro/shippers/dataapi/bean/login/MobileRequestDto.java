/*
 * Carries the phone number that an SMS code goes to. The same class serves both endpoints, and
 * they differ only in whether loginType is filled. The body is made from a request instance and
 * joined to it with setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.login;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Request for an SMS code (sendSms for registering, pwd/getcode for resetting).
 */
public class MobileRequestDto extends RequestDto {

	private static final long serialVersionUID = -2803166926453218991L;

	/**
	 * Null until setBodyDto is called.
	 */
	private MobileRequestBodyDto bodyDto;

	public MobileRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(MobileRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "MobileRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new MobileRequestBodyDto().
	 */
	public class MobileRequestBodyDto implements Serializable {
		private static final long serialVersionUID = 7454172419054650817L;

		/**
		 * 手机号
		 */
		private String phone;

		/**
		 * 登录类型, 只有找回密码时填
		 */
		private Integer loginType;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		/**
		 * Returns null when the type was never set, so callers must not unbox it without a check.
		 */
		public Integer getLoginType() {
			return loginType;
		}

		public void setLoginType(Integer loginType) {
			this.loginType = loginType;
		}

		@Override
		public String toString() {
			return "MobileRequestBodyDto [phone=" + phone + ", loginType=" + loginType + "]";
		}
	}
}
