/*
 * Carries the user and role data in a body that the login, register and reset responses reuse as
 * their own body type. The body is a non-static inner class, so a body object keeps a reference to
 * the UserinfoResponseDto it was created from. Serializing the body writes that object too, which
 * works because ResponseDto is Serializable.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dto.responsedto.common.RoleInfo;
import com.pelvetro.shippers.dto.responsedto.common.UserInfo;

import java.io.Serializable;

/**
 * Response envelope carrying the user and role data; also saved whole as file "userinfo".
 */
public class UserinfoResponseDto extends ResponseDto {

	private static final long serialVersionUID = -6182373640813725370L;

	/**
	 * Null until it is set, and stays null when the server omits the body.
	 */
	private UserinfoResponseBodyDto retBodyDto;

	public UserinfoResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(UserinfoResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "UserinfoResponseDto [retBodyDto=" + retBodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as responseDto.new UserinfoResponseBodyDto().
	 */
	public class UserinfoResponseBodyDto implements Serializable {
		private static final long serialVersionUID = 2956393128733512474L;

		private UserInfo userInfo;

		private RoleInfo roleInfo;

		public UserInfo getUserInfo() {
			return userInfo;
		}

		public void setUserInfo(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		public RoleInfo getRoleInfo() {
			return roleInfo;
		}

		public void setRoleInfo(RoleInfo roleInfo) {
			this.roleInfo = roleInfo;
		}

		@Override
		public String toString() {
			// Prints userInfo and roleInfo through their own toString.
			return "UserinfoResponseBodyDto [userInfo=" + userInfo + ", roleInfo=" + roleInfo + "]";
		}
	}
}
