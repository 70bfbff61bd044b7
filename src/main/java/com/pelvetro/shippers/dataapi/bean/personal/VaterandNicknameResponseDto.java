/*
 * Returns a head-image address and a nickname in the body of a ResponseDto. The field names differ
 * from the request body: headProtrait and nickName here, mbiHeadAddress and nickname there. A
 * mapper that matches by name will therefore not carry values across.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

/**
 * 更改头像和用户昵称返回信息
 *@ClassName: VaterandNicknameResponseDto
 */
public class VaterandNicknameResponseDto extends ResponseDto {

	
	private static final long serialVersionUID = -6433047810895119189L;

	/**
	 *返回消息体
	 */
	private VaterandNicknameResponseBodyDto retBodyDto;

	public VaterandNicknameResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(VaterandNicknameResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "VaterandNicknameResponseDto [retBodyDto=" + retBodyDto + "]";
	}
	
	/**
	 * This is a non-static inner class. Create it from a response instance, as in response.new
	 * VaterandNicknameResponseBodyDto().
	 */
	public class VaterandNicknameResponseBodyDto implements Serializable{

		private static final long serialVersionUID = -1966388645029415370L;
		
		/**
		 * 头像地址
		 */
		private String headProtrait;
		
		/**
		 * 用户昵称
		 */
		private String nickName;

		public String getHeadProtrait() {
			return headProtrait;
		}

		public void setHeadProtrait(String headProtrait) {
			this.headProtrait = headProtrait;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		@Override
		public String toString() {
			return "VaterandNicknameResponseBodyDto [headProtrait="
					+ headProtrait + ", nickName=" + nickName + "]";
		}
		
		
		
	}
	
}
