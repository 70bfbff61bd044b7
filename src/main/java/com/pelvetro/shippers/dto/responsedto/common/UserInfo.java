package com.pelvetro.shippers.dto.responsedto.common;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it (retBodyDto.userInfo); saved inside the "userinfo" file.
 */
public class UserInfo implements Serializable {

	/**
	 * Stored in the "userinfo" file; changing it makes files saved earlier fail to read.
	 */
	private static final long serialVersionUID = -4059216295496333391L;

	/**
	 * 用户code(手机号); 登录后保存前被替换为 AES 加密后的值
	 */
	private String userCode;

	/**
	 * 昵称
	 */
	private String nickname;

	public String getUserCode() {
		return userCode;
	}

	/**
	 * Once saved, the value read back is ciphertext, not the plain phone number.
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getNickname() {
		return nickname;
	}

	@Override
	public String toString() {
		return "UserInfo [userCode=" + userCode + ", nickname=" + nickname + "]";
	}
}
