/*
 * Holds static mode fields shared across screens and two helpers. setHeader fills a
 * RequestHeaderDto with the caller's token, aliases and ids plus device and app version details;
 * getPhone loads the cached user info object through FileUtils and decrypts its user code with
 * AESUtil.
 */
package com.pelvetro.shippers.global;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.tools.AESUtil;
import com.pelvetro.shippers.tools.FileUtils;

public class UserInfor {
  //车辆发布模式
  public static String vehicleRelMode;
  //车辆模式
  public static String vehicleMode;
  // 订单模式
  public static String OrdersMode;
  // 推荐车源模式
  public static String vehicleOrdersMode;
  // 计费模式
  public static Integer orderType = 0;

	/**
	 * 设置公共头
	 */
	public static RequestHeaderDto setHeader(Context context,
			String accessToken, String busAlias, String pin, Long sn,
			String subAlias, String uuid) {
		PackageManager packageManager = context.getPackageManager();
		RequestHeaderDto requestHeaderDto = new RequestHeaderDto();
		PackageInfo packInfo;
		try {
			// If the package is not found, the exception is caught and the returned header has
			// none of its fields set, not even the ones passed in.
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);

			String versionName = packInfo.versionName;
			int versionCode = packInfo.versionCode;

			// A null token, sn or uuid is left unset rather than written as null.
			if (accessToken != null) {
				requestHeaderDto.setAccessToken(accessToken);
			}
			requestHeaderDto.setBusAlias(busAlias);
			requestHeaderDto.setOsVer(android.os.Build.VERSION.RELEASE);
			requestHeaderDto.setPin(pin);
			if (sn != null) {
				requestHeaderDto.setSn(sn);
			}

			requestHeaderDto.setSubAlias(subAlias);
			// Name and code are joined with no separator, e.g. "1.2" and 5 give "1.25".
			requestHeaderDto.setClientVer(versionName + versionCode);
			requestHeaderDto.setBrand(android.os.Build.BRAND);
			requestHeaderDto.setModel(android.os.Build.MODEL);
			if (uuid != null) {
				requestHeaderDto.setUuid(uuid);
			}
		} catch (PackageManager.NameNotFoundException e) { 
			e.printStackTrace();
		}

		return requestHeaderDto;
	}

	/**
	 * 读取本地手机号
	 */
	public static String getPhone(Activity context) {
		UserinfoResponseDto userinfo = (UserinfoResponseDto) FileUtils
				.getObject(context, AppConstants.USERINFO);
		String phone = null;
		if (userinfo != null && !"".equals(userinfo)) {
			if (userinfo.getRetBodyDto().getRoleInfo() != null
					&& !"".equals(userinfo.getRetBodyDto().getRoleInfo())) {
				String encryptionphone = userinfo.getRetBodyDto().getUserInfo()
						.getUserCode();
				try {
					// The phone number is stored encrypted as the user code, keyed with
					// AppConstants.PHONE.
					phone = AESUtil
							.decrypt(AppConstants.PHONE, encryptionphone);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Null when there is no cached user info, the role info is missing, or decryption throws.
		return phone;
	}

}
