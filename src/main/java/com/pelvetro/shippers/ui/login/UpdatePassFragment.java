/*
 * Second page of password retrieval. It reads the phone number and code saved in its arguments and
 * sends them with the new password and its confirmation to ApiProvider.updatePass. The request
 * carries a cookie taken from WriteCookie, or from DBUtils storage when WriteCookie has none. The
 * activity is finished when the response has state code "200" and success "1". With "200" and any
 * other success value, the state message appears in a popup; other state codes do nothing.
 */
package com.pelvetro.shippers.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.login.RetrievePassRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.RetrievePassResponseDto;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.popup.PopupWindowError;

import org.apache.http.Header;

/**
 * 
 * @description 页面功能二: 修改密码
 * */
public class UpdatePassFragment extends Fragment implements View.OnClickListener {
	private EditText editUpdatePass, editAffirmPass;
	private Button btnAffirm;
	private int id;
	/**
	 * Filled from the arguments in onCreateView; null if the arguments lack the "phoneNumber" key.
	 */
	private String phoneNumber;
	private String code;

	private PopupWindowError errorWindow;
	
	/**
	 * The system rebuilds the fragment through this constructor; the phone number and code stay
	 * in its arguments.
	 */
	public UpdatePassFragment() {
	}

	/**
	 * @param phoneNumber
	 *            输入的手机号码
	 * @param code
	 *            输入的验证码
	 * */
	public UpdatePassFragment(String phoneNumber, String code) {
		Bundle arguments = new Bundle();
		arguments.putString("phoneNumber", phoneNumber);
		arguments.putString("code", code);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() is non-null only when arguments were set, for example by the two-argument
		// constructor; without them this line throws.
		phoneNumber = getArguments().getString("phoneNumber");
		code = getArguments().getString("code");
		View view = inflater.inflate(R.layout.fragment_update_pass, null,
				false);
		initView(view);
		return view;
	}

	/**
	 * The two password fields are not compared here; both values go to the server, which decides.
	 */
	private void initView(View view) {
		editUpdatePass = (EditText) view.findViewById(R.id.edit_update_pass);
		editAffirmPass = (EditText) view.findViewById(R.id.edit_affirm_pass);
		btnAffirm = (Button) view.findViewById(R.id.btn_affirm);

		editUpdatePass.setOnClickListener(this);
		editAffirmPass.setOnClickListener(this);
		// The button gets its own listener, which builds and sends the request on every tap;
		// nothing stops repeated taps.
		btnAffirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 修改密码
				RetrievePassRequestDto dto = new RetrievePassRequestDto();
				// The phone number and code from the first page prove the account; the new
				// password is taken from the two edit fields.
				RequestHeaderDto headDto = UserInfor.setHeader(
						getActivity(), "1111", "修改密码",
						phoneNumber, 213213L, "修改密码",
						"1111111");

				RetrievePassRequestDto.RetrievePassRequestBodyDto bodyDto = dto.new RetrievePassRequestBodyDto();
				bodyDto.setUserName(phoneNumber);
				bodyDto.setCode(code);
				// Both passwords are trimmed, so leading and trailing spaces are never sent.
				bodyDto.setNewPassword(editUpdatePass.getText().toString().trim());
				bodyDto.setNewConfirmPasswd(editAffirmPass.getText().toString().trim());
				bodyDto.setLoginType(UrlConstants.LOGIN_TYPE);

				dto.setHeadDto(headDto);
				dto.setBodyDto(bodyDto);

				updatePass(dto);
			}
		});
		// 初始化错误栏
		errorWindow = new PopupWindowError(getActivity());
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.edit_update_pass == id) {

		} else if (R.id.edit_affirm_pass == id) {

		} else if (R.id.btn_affirm == id) {
			// 关闭当前页面
			getActivity().finish();
		}
	}

	// 修改密码
	private void updatePass(RetrievePassRequestDto dto) {
		// 获取登录的cookie
		String cookies;
		// An empty WriteCookie value counts as missing, just like null, and leads to the stored
		// cookie.
		if (WriteCookie.getHttpCookie() != null
				&& !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(getActivity());
		}

		// The response type is given to BaseCallback as a class object.
		ApiProvider.updatePass(cookies, dto,
				new BaseCallback<RetrievePassResponseDto>(
						RetrievePassResponseDto.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							RetrievePassResponseDto response) {
						// 页面已关闭
						if (getActivity() == null) {
							return;
						}

						// State codes other than "200" are ignored, with no message shown.
						if ("200".equals(response.getStateCode())) {
							// Example: stateCode "200" with success "1" finishes the activity.
							// stateCode "200" with success "0" shows stateMessage in the popup,
							// anchored on the new-password field.
							if ("1".equals(response.getSuccess())) {

								// 关闭当前页面
								getActivity().finish();

							} else {
								// 显示对话框
								errorWindow.showAtLocation(editUpdatePass,
										0, 0);

								errorWindow.txtError.setText(response
										.getStateMessage());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg) {

					}
				});
	}
}
