/*
 * Shows the current user's enterprise certification details and offers a way to edit them.
 * initView builds the layout, then initDataForView loads a previously saved EnterpriseInfo from a
 * local file and requests fresh details from the server. On success, the reply is saved back to
 * that file and fills the text fields and three images. Unless the activity was started with
 * action "1", an edit label is placed in the title bar. Tapping it passes the current
 * enterpriseInfo to EnterpriseAuthActivity and closes this screen, so enterpriseInfo is the state
 * shared between loading and clicking.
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
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;

public class EnterpriseDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Text fields are filled only in the success callback of the details request.
	 */
	private TextView txtTitle, detail_username, detail_linkPhone,
			detail_accountNO, detail_bodyCodeNum, detail_taxNum;
	/**
	 * The user's phone, read once in initView, is sent as the request's user code.
	 */
	private String phonecode;
	private LinearLayout linear;

	private ImageView idCardFrontImage, idCardBackImage, businessLicenseImage;
	
	/**
	 * Holds the saved copy until a successful reply replaces it, and is what onClick hands to the
	 * edit screen.
	 */
	EnterpriseInfo enterpriseInfo;
	private int id;
	/**
	 * The local file used both to read the saved copy and to store each new reply.
	 */
	private String filename = "EnterpriseDetail.txt";

	@Override
	protected void initView() {
		setContentView(R.layout.activity_enterprise_detail);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) this.findViewById(R.id.layout_title_enterprise_detail).findViewById(R.id.txt_title_state);
		linear = (LinearLayout) this.findViewById(R.id.layout_title_enterprise_detail).findViewById(R.id.linear_title_state);
		txtTitle.setText("认证详情");

		idCardFrontImage = (ImageView) findViewById(R.id.enterprise_detail_idCard_front);
		idCardBackImage = (ImageView) findViewById(R.id.enterprise_detail_idCard_back);
		businessLicenseImage = (ImageView) findViewById(R.id.enterprise_detail_business_license);

		detail_username = (TextView) findViewById(R.id.enterprise_detail_username);
		detail_linkPhone = (TextView) findViewById(R.id.enterprise_detail_linkPhone);
		detail_bodyCodeNum = (TextView) findViewById(R.id.enterprise_detail_body_code_num);
		detail_taxNum = (TextView) findViewById(R.id.enterprise_detail_tax_num);
		detail_accountNO = (TextView) findViewById(R.id.enterprise_detail_user_account);
		// Must be set before initDataForView, because the request body reads phonecode.
		phonecode = UserInfor.getPhone(EnterpriseDetailActivity.this);
		
		initDataForView();

		LinearLayout linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		
		TextView rightTextView=new TextView(context);
		Intent intent = getIntent();
		// Using "1".equals also handles a null action, so any action other than "1", including
		// none, shows the edit label.
		if("1".equals(intent.getAction()))
		{
			rightTextView.setVisibility(View.GONE);
		}else {				
			rightTextView.setText("修改认证");
			rightTextView.setTextSize(16);
			int colorTitle = getResources().getColor(R.color.color_title); 
			rightTextView.setTextColor(colorTitle);	
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);				
			relativeLayoutParams.setMargins(0, 0, 20, 0);
			// Clears the title area's existing children so the edit label is its only content; the
			// whole container is the click target.
			linearTitleState.removeAllViews();
			linearTitleState.addView(rightTextView, relativeLayoutParams);
			// The listener is on the container, which matches the id checked in onClick.
			linearTitleState.setOnClickListener(this);
		}
		
	}

	/**
	 * 详情信息
	 * */
	public void initDataForView() {		
		// Assigned but not displayed, so the edit screen has data even if the network reply has
		// not arrived.
		enterpriseInfo = (EnterpriseInfo) FileUtils.getObject(this, filename);
		Log.e("TAG", "读取网络1");
		EnterpriseDetailRequestDto requestDto = new EnterpriseDetailRequestDto();
		RequestHeaderDto headerDto = UserInfor.setHeader(context, "1111", "用户中心", UserInfor.getPhone(this), 213213L, "用户中心", "1111111");
		EnterpriseDetailRequestDto.EnterpriseDetailRequestBodyDto bodyDto = requestDto.new EnterpriseDetailRequestBodyDto();
		bodyDto.setUserCode(phonecode);
		
		requestDto.setHeadDto(headerDto);
		requestDto.setBodyDto(bodyDto);
		String cookie ;
		// Uses the in-memory cookie when it is non-null and non-empty, and otherwise falls back to
		// the cookie stored in the database.
		if (WriteCookie.getHttpCookie()== null|| "".equals(WriteCookie.getHttpCookie()))
			cookie = DBUtils.getCookie(EnterpriseDetailActivity.this);
		else
			cookie = WriteCookie.getHttpCookie();
			ApiProvider.enterpriseDetail(cookie ,requestDto, new BaseCallback<EnterpriseDetailResponseDto>(EnterpriseDetailResponseDto.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, EnterpriseDetailResponseDto obj) {
						// 返回成功的处理
						enterpriseInfo = obj.getRetBodyDto();
						// Saved before the views are filled, so the next open reads this reply as
						// its cached copy.
						FileUtils.saveObject(EnterpriseDetailActivity.this, filename, enterpriseInfo);						
						detail_username .setText(enterpriseInfo.getUserName()+"");
						detail_linkPhone .setText(enterpriseInfo.getCompanyCellPhone()+"");
						detail_accountNO .setText(enterpriseInfo.getUserCode());
						detail_bodyCodeNum .setText(enterpriseInfo.getCompanyBodyCodeNumber()+"");
						detail_taxNum .setText(enterpriseInfo.getCompanyTaxNumber()+"");
						// Each image URL has the form base?src=<stored path>&p=200V200, so a
						// stored path abc.jpg gives DOWNLOAD_IMAGE_FILE?src=abc.jpg&p=200V200; the
						// two ID card images use the same form.
						String urlText = UrlConstants.DOWNLOAD_IMAGE_FILE + "?src="+ enterpriseInfo.getBusinessLicense() + "&p=" + "200V200";
						System.out.println("urlText="+urlText);
						ImageUploadUtil.downloadPicture(urlText, businessLicenseImage, "",false);
						String idCardFrontUrl = UrlConstants.DOWNLOAD_IMAGE_FILE + "?src="+ enterpriseInfo.getCardIDImgOne() + "&p=" + "200V200";
						ImageUploadUtil.downloadPicture(idCardFrontUrl, idCardFrontImage, "",false);
						String idCardBackUrl = UrlConstants.DOWNLOAD_IMAGE_FILE + "?src="+ enterpriseInfo.getCardIDImgTwo() + "&p=" + "200V200";
						ImageUploadUtil.downloadPicture(idCardBackUrl, idCardBackImage, "",false);
						
					}

					// On failure only the server message is shown; the fields stay empty because
					// the cached copy is never displayed.
					@Override
					public void onFailure(int statusCode, Header[] headers, String msg) {
						// 返回失败的处理
							MyToast.shortToast(context, msg);
						}
	

				});
			
	}

		
	@Override
	public void onClick(View v) {
	
			if(v.getId()==R.id.linear_title_state)
			{
				Intent intent = new Intent(EnterpriseDetailActivity.this, EnterpriseAuthActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("enterpriseInfo", enterpriseInfo);
				// Sends a status code of 200 along with the serialized enterpriseInfo to the edit
				// screen.
				intent.putExtra("Statuscode", 200);
				intent.putExtras(b);
				startActivity(intent);
				// finish removes this screen, so going back from the edit screen does not return
				// to these details.
				finish();
			}
		}
}
