/*
 * Checks that UserInfor.getPhone returns null when no user is saved, and returns the plain phone
 * number once a UserinfoResponseDto is saved under AppConstants.USERINFO with its user code
 * AES-encrypted under AppConstants.PHONE.
 */
package com.pelvetro.shippers.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.dto.responsedto.common.RoleInfo;
import com.pelvetro.shippers.dto.responsedto.common.UserInfo;
import com.pelvetro.shippers.tools.AESUtil;
import com.pelvetro.shippers.tools.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInforTest {

	@Test
	public void phoneIsStoredEncryptedAndReadBack() throws Exception {
		// get() without setup is enough here, because the test only needs the activity as a
		// Context.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertNull(UserInfor.getPhone(activity));

		UserinfoResponseDto saved = new UserinfoResponseDto();
		// UserinfoResponseBodyDto is an inner class, so it is created through the outer instance.
		UserinfoResponseDto.UserinfoResponseBodyDto body = saved.new UserinfoResponseBodyDto();
		UserInfo userInfo = new UserInfo();
		userInfo.setUserCode(AESUtil.encrypt(AppConstants.PHONE, "13800000001"));
		body.setUserInfo(userInfo);
		body.setRoleInfo(new RoleInfo());
		saved.setRetBodyDto(body);
		FileUtils.saveObject(activity, AppConstants.USERINFO, saved);

		// Confirms that the stored code is ciphertext, so the next assertion shows getPhone
		// decrypts it rather than returning the code as stored.
		assertNotEquals("13800000001", userInfo.getUserCode());
		assertEquals("13800000001", UserInfor.getPhone(activity));
	}
}
