package com.pelvetro.shippers.dto.responsedto.common;

import java.io.Serializable;

/**
 * The user's role and certification state (retBodyDto.roleInfo); saved inside the "userinfo" file.
 */
public class RoleInfo implements Serializable {

	/**
	 * Stored in the "userinfo" file; changing it makes files saved earlier fail to read.
	 */
	private static final long serialVersionUID = 7925278017827313495L;

	/**
	 * 认证状态: 0 未认证, 1 审核中, 2 已认证, 3 认证失败
	 */
	private Integer status;

	/**
	 * 880001 角色已开通
	 */
	private Integer mrStatus;

	/**
	 * 100002 企业, 其余为个人
	 */
	private Integer accountType;

	/**
	 * 角色名称
	 */
	private String roleName;

	/**
	 * The Integer fields are null when the reply omits them, and unboxing them then throws.
	 */
	public Integer getStatus() {
		return status;
	}

	public Integer getMrStatus() {
		return mrStatus;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public String getRoleName() {
		return roleName;
	}

	@Override
	public String toString() {
		return "RoleInfo [status=" + status + ", mrStatus=" + mrStatus + ", accountType=" + accountType + ", roleName=" + roleName + "]";
	}
}
