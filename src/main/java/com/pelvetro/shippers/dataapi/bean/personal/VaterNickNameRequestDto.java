/*
 * Sends three strings in the body of a RequestDto: a phone pin, a head-image address and a
 * nickname. Nothing here checks them, so any of them may be null or empty.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * 更改用户访问头像请求信息
 * 
 * @ClassName: VaterNickNameRequestDto
 * @Description: 更改用户访问头像
 */
public class VaterNickNameRequestDto extends RequestDto {

	private static final long serialVersionUID = 8790558164509625408L;

	/**
	 * 请求消息体
	 */
	private VaterNickNameBodyRequestDto bodyDto;

	public VaterNickNameBodyRequestDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(VaterNickNameBodyRequestDto bodyDto) {
		this.bodyDto = bodyDto;
	}
	
	


	@Override
	public String toString() {
		return "VaterRequestDto [bodyDto=" + bodyDto + "]";
	}

	/**
	 * This is a non-static inner class. Create it from an existing request, as in request.new
	 * VaterNickNameBodyRequestDto(). It keeps a reference to that request.
	 */
	public class VaterNickNameBodyRequestDto implements Serializable {

		private static final long serialVersionUID = -1489225730612412948L;
		/**
		 * 手机pin
		 */
		private String pin;

		/**
		 * 头像地址
		 */
		private String mbiHeadAddress;
		
		/**
		 * 用户昵称
		 */
		private String nickname;
		
		
		
		

		public String getPin() {
			return pin;
		}

		public void setPin(String pin) {
			this.pin = pin;
		}

		public String getMbiHeadAddress() {
			return mbiHeadAddress;
		}

		public void setMbiHeadAddress(String mbiHeadAddress) {
			this.mbiHeadAddress = mbiHeadAddress;
		}

	
		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		@Override
		public String toString() {
			// Prints the pin in full alongside the address and nickname. Null values print as
			// null.
			return "VaterNickNameBodyRequestDto [pin=" + pin
					+ ", mbiHeadAddress=" + mbiHeadAddress + ", nickname="
					+ nickname + "]";
		}

	}
}
