/*
 * Reads and writes the login flag, the identity type and the current user's profile in the
 * preferences opened by BaseApplication, so every method needs BaseApplication.onCreate to have
 * run first. Each setter writes through the shared editor and commits. setLocalUser stores each
 * LocalUser field under its own key, LOCAL_USER plus a suffix, and getLocalUser builds a new
 * LocalUser from those same keys.
 */
package com.pelvetro.shippers.global;

import com.pelvetro.shippers.model.bean.LocalUser;

public class UserInfoUtil
{
	/**
	 * 登录状态标识
	 */
	public static boolean getLoginStatus()
	{
		// Returns false when the key was never written, as on a first launch.
		return BaseApplication.sp.getBoolean(AppConstants.ISLOGIN, false);
	}

	public static void setLoginStatus(boolean isLogin)
	{
		BaseApplication.editor.putBoolean(AppConstants.ISLOGIN, isLogin).commit();
	}
	
	/**
	 * 身份类型
	 * 1:个人
	 * 2:企业
	 */
	public static int getIdentityType()
	{
		// With no stored value this returns IDENTITY_TYPE_PERSONAL, which is 1.
		return BaseApplication.sp.getInt(AppConstants.USER_IDENTITY, AppConstants.IDENTITY_TYPE_PERSONAL);
	}

	public static void setIdentityType(int identityType)
	{
		BaseApplication.editor.putInt(AppConstants.USER_IDENTITY, identityType).commit();
	}
	
	/**
	 * 保存当前用户信息
	 */
	public static void setLocalUser(LocalUser localUser)
	{
		// Keys take the form "local_user_userCode"; each of the eight fields is committed by its
		// own commit() call.
		BaseApplication.editor.putString(AppConstants.LOCAL_USER+"_userCode", localUser.getUserCode()).commit();
		BaseApplication.editor.putString(AppConstants.LOCAL_USER+"_nickname", localUser.getNickname()).commit();
		BaseApplication.editor.putString(AppConstants.LOCAL_USER+"_userPhotoUrl", localUser.getUserPhotoUrl()).commit();
		BaseApplication.editor.putString(AppConstants.LOCAL_USER+"_roleName", localUser.getRoleName()).commit();
		BaseApplication.editor.putString(AppConstants.LOCAL_USER+"_roleType", localUser.getRoleType()).commit();
		BaseApplication.editor.putInt(AppConstants.LOCAL_USER+"_status", localUser.getStatus()).commit();
		BaseApplication.editor.putInt(AppConstants.LOCAL_USER+"_accountType", localUser.getAccountType()).commit();
		BaseApplication.editor.putInt(AppConstants.LOCAL_USER+"_isMainAccount", localUser.getIsMainAccount()).commit();
	}
	
	public static LocalUser getLocalUser()
	{
		LocalUser localUser = new LocalUser();
		
		// Missing keys come back as "" for strings and 0 for ints, so if no user was ever saved
		// the result is a LocalUser with empty text and zero codes, not null.
		localUser.setUserCode(BaseApplication.sp.getString(AppConstants.LOCAL_USER+"_userCode", ""));
		localUser.setNickname(BaseApplication.sp.getString(AppConstants.LOCAL_USER+"_nickname", ""));
		localUser.setUserPhotoUrl(BaseApplication.sp.getString(AppConstants.LOCAL_USER+"_userPhotoUrl", ""));
		localUser.setRoleName(BaseApplication.sp.getString(AppConstants.LOCAL_USER+"_roleName", ""));
		localUser.setRoleType(BaseApplication.sp.getString(AppConstants.LOCAL_USER+"_roleType", ""));
		localUser.setStatus(BaseApplication.sp.getInt(AppConstants.LOCAL_USER+"_status", 0));
		localUser.setAccountType(BaseApplication.sp.getInt(AppConstants.LOCAL_USER+"_accountType", 0));
		localUser.setIsMainAccount(BaseApplication.sp.getInt(AppConstants.LOCAL_USER+"_isMainAccount",0));
		return localUser;
	}
	
}
