/*
 * Shows the signed-in user's personal verification details: name, phone, province and city,
 * account code and two ID card images. initView builds the views, reads the phone code and calls
 * initDataForView. That method loads a cached PersonalInfo from a local file, then requests fresh
 * details with the session cookie. A successful reply overwrites the cache and fills the views,
 * while a failed one falls back to the cache only when its user code matches the phone. onStart
 * calls initDataForView again, and the title-bar link, shown unless the intent action is "1",
 * opens PersonalAuthActivity with the current PersonalInfo.
 */
package com.pelvetro.shippers.ui.personal.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;

/**
 * 个人认证详情界面
 */
public class PersonalDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView txtTitle;
	private int id;
	private TextView detail_username, detail_linkPhone, detail_location,
			detail_accountNO;
	private ImageView idCardFrontImage, idCardBackImage;
	/**
	 * Taken from WriteCookie when that value is non-null and non-empty, otherwise from the copy
	 * DBUtils keeps; it is re-read before each request.
	 */
	private String cookies = null;//cookie
	private String phoneCode;
	private LinearLayout linear;
	/**
	 * Holds the cached record first, then whatever the server returns, which may be null; the
	 * click handler passes this object on as it stands.
	 */
	private PersonalInfo personalInfo;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personal_detail);
		ActivityBack.getInstance(this);// 添加返回按钮
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);
		// The title views are looked up inside the included title layout, so the shared ids
		// txt_title_state and linear_title_state resolve to this screen's title bar.
		txtTitle = (TextView) findViewById(R.id.layout_title_personal_detail)
				.findViewById(R.id.txt_title_state);
		linear = (LinearLayout) findViewById(R.id.layout_title_personal_detail)
				.findViewById(R.id.linear_title_state);
		txtTitle.setText("认证详情");

		idCardFrontImage = (ImageView) findViewById(R.id.personnal_detail_idCard_front);

		idCardBackImage = (ImageView) findViewById(R.id.personnal_detail_idCard_back);

		detail_location = (TextView) findViewById(R.id.personnal_detail_location);
		detail_username = (TextView) findViewById(R.id.personnal_detail_username);
		detail_linkPhone = (TextView) findViewById(R.id.personnal_detail_linkPhone);

		detail_accountNO = (TextView) findViewById(R.id.personnal_detail_user_account);

		// phoneCode is both the user code sent in the request body and the key the cached record
		// must match before it is shown on failure.
		phoneCode = UserInfor.getPhone(PersonalDetailActivity.this);// 获取电话号码，保存

		// initDataForView reads phoneCode and fills the TextViews and ImageViews, so it must run
		// after all of them are assigned above.
		initDataForView();
		
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {// 判断程序是否在运行中
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		LinearLayout linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		TextView rightTextView = new TextView(context);
		// 动态获取value值，判断是“修改认证”or"新建认证"
		Intent intent = getIntent();
		// Action "1" hides the text and leaves the container without a click listener, so the
		// screen is read-only; any other action, including null, shows the "修改认证" link.
		if ("1".equals(intent.getAction())) {
			rightTextView.setVisibility(View.GONE);
		} else {
			rightTextView.setText("修改认证");
			rightTextView.setTextSize(16);
			int colorID = getResources().getColor(R.color.color_title);
			rightTextView.setTextColor(colorID);
			RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mRLParams.setMargins(0, 0, 20, 0);

			// Clearing the container first means it holds only this label, and the whole container
			// becomes the click target handled in onClick.
			linearTitleState.removeAllViews();
			linearTitleState.addView(rightTextView, mRLParams);

			/**
			 * 点击修改认证，跳转到个人认证
			 */
			linearTitleState.setOnClickListener(this);
		}
	}

	/**
	 * 获取数据
	 */
	private void initDataForView() {
		// The cache is loaded before the request so onFailure has data to show; it is the same
		// file name that onSuccess writes.
		personalInfo = (PersonalInfo) FileUtils.getObject(this,
				"PersonalDetailActivity.txt");// 读取保存的文件

		Log.e("YQ_TAG", "读取网络。。。");
		PersonalDetailRequestDto dto = new PersonalDetailRequestDto();
		// Only the phone number varies here; the other header values are fixed literals.
		RequestHeaderDto headDto = UserInfor.setHeader(context,
				"1111", "用户中心",
				UserInfor.getPhone(this), 213213L, "用户中心", "1111111");
		// 设置参数
		PersonalDetailRequestDto.PersonalDetailRequestBodyDto bodyDto = dto.new PersonalDetailRequestBodyDto();
		bodyDto.setUserCode(phoneCode);

		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);

		// The cookie is read again here because onStart calls this method without going through
		// initView.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {// 判断程序是否在运行中
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		ApiProvider.personalDetail(cookies, dto,
				new BaseCallback<PersonalDetailResponseDto>(
						PersonalDetailResponseDto.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							PersonalDetailResponseDto t) {
						// The reply body replaces the cached object even when it is null, and it
						// is passed to saveObject before the null check below.
						personalInfo = t.getRetBodyDto();
						
						FileUtils.saveObject(PersonalDetailActivity.this, "PersonalDetailActivity.txt", personalInfo);// 进行写入操作
						
						if (personalInfo != null) {
							detail_username.setText(personalInfo.getUserName().toString());
							detail_linkPhone.setText(personalInfo.getCellPhone().toString());
							detail_location.setText(personalInfo.getProvince()+ "  "+ personalInfo.getCity());
							detail_accountNO.setText(personalInfo.getUserCode());
							
							// Each image URL is DOWNLOADPICTURE plus the stored image reference
							// plus "&p=200V200"; image two fills the back view and image one the
							// front view.
							String urlText = UrlConstants.DOWNLOADPICTURE
									+ personalInfo.getCardIDImgTwo()+"&p=200V200";
							ImageUploadUtil.downloadPicture(urlText,
									idCardBackImage, "", false);
							String urlText2 = UrlConstants.DOWNLOADPICTURE
									+ personalInfo.getCardIDImgOne()+"&p=200V200";
							ImageUploadUtil.downloadPicture(urlText2,
									idCardFrontImage, "", false);
						}
					}

					// The cached record is used only when its user code equals phoneCode, so a
					// file left by a different account is not displayed.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg) {
						// 请求失败时显示本地保存的数据
						if (personalInfo != null && personalInfo.getUserCode().equals(phoneCode)) {
							Log.e("TAG", "读取文件");
							// Appending "" turns a null field into the text "null" instead of
							// passing null to setText.
							detail_username.setText(personalInfo.getUserName()
									+ "");
							detail_linkPhone.setText(personalInfo
									.getCellPhone() + "");
							detail_location.setText(personalInfo.getProvince()
									+ "" + "  " + personalInfo.getCity());
							detail_accountNO.setText(personalInfo.getUserCode());
							
							// The cached path builds its URL from DOWNLOAD_IMAGE_FILE plus "?src="
							// and, as on success, puts image two in the back view and image one
							// in the front view.
							String urlText = UrlConstants.DOWNLOAD_IMAGE_FILE
									+ "?src="
									+ personalInfo.getCardIDImgTwo()+"&p=200V200";
							ImageUploadUtil.downloadPicture(urlText,
									idCardBackImage, "", false);
							String urlText2 = UrlConstants.DOWNLOAD_IMAGE_FILE
									+ "?src=" + personalInfo.getCardIDImgOne()+"&p=200V200";
							ImageUploadUtil.downloadPicture(urlText2,
									idCardFrontImage, "", false);
						}
					}
				});
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.linear_title_state:
			Intent mIntent = new Intent(PersonalDetailActivity.this,
					PersonalAuthActivity.class);
			Bundle mBundle = new Bundle();
			// PersonalInfo goes in as a Serializable extra, so PersonalAuthActivity receives its
			// own deserialized object, which is null if neither cache nor server supplied one.
			mBundle.putSerializable("personalInfo", personalInfo);
			
			Log.e("TAG", "personalInfo="+personalInfo);
			
			mBundle.putInt("Statuscode",200);
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		}		
	}
	
	// 当启动或者回到前台时，请求数据
	@Override
	protected void onStart() {
		Log.e("TAG", "onStart");
		super.onStart();
		// Every return to the foreground re-reads the cache and sends a new request, so details
		// changed after PersonalAuthActivity replace what was shown.
		initDataForView();
	}
	
	
}
