/*
 * Plain holder for the current user's code, nickname, photo URL, role name and type, plus three
 * int fields. Unlike the server's UserInfo and RoleInfo, it does not implement Serializable, so it
 * cannot be written through Java serialization as it stands.
 */
package com.pelvetro.shippers.model.bean;

/**
 * The current user as kept in the preferences by UserInfoUtil.
 */
public class LocalUser {

	private String userCode;

	private String nickname;

	private String userPhotoUrl;

	private String roleName;

	/**
	 * Held as a String, while status and accountType are ints.
	 */
	private String roleType;

	/**
	 * Primitive ints, so a user whose fields were never set reads 0 here and in the two fields
	 * below.
	 */
	private int status;

	private int accountType;

	private int isMainAccount;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getIsMainAccount() {
		return isMainAccount;
	}

	public void setIsMainAccount(int isMainAccount) {
		this.isMainAccount = isMainAccount;
	}

	@Override
	public String toString() {
		// Prints every field, userCode included, so logging this object exposes that value.
		return "LocalUser [userCode=" + userCode + ", nickname=" + nickname + ", userPhotoUrl=" + userPhotoUrl + ", roleName=" + roleName + ", roleType=" + roleType + ", status=" + status + ", accountType=" + accountType + ", isMainAccount=" + isMainAccount + "]";
	}
}
