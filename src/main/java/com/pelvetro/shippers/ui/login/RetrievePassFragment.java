/*
 * First page of a two-page password retrieval. It requests a code for the typed phone number and,
 * once a code is typed, swaps in UpdatePassFragment with the phone number and code. The phone
 * number is not validated here; its trimmed text is sent as is. In the code-request callbacks, a
 * state code other than "200" or a failure shows a toast. Each callback checks getActivity() for
 * null, since the response can arrive after the fragment has left its activity.
 */
package com.pelvetro.shippers.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.login.MobileRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileResponseDto;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.MyToast;

import org.apache.http.Header;

/**
 * @description 页面功能一: 获取验证码
 * */
public class RetrievePassFragment extends Fragment implements View.OnClickListener {

	// 定义控件
	private EditText editPhoneNumber, editVerCode;
	private TextView txtVerCode;
	private Button btnNext;

	// 被点击控件的ID
	private int id;

	/**
	 * Assigned only in switchFragment, from the hosting activity.
	 */
	private FragmentManager manager;

	private TextView txtTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_retrieve_pass, null, false);
		initView(view);
		return view;
	}

	/**
	 * @description 初始化控件，并设置监听
	 * @return void
	 * */
	private void initView(View view) {
		
		editPhoneNumber = (EditText) view.findViewById(R.id.et_phoneNumber);
		editVerCode = (EditText) view.findViewById(R.id.et_verCode);
		txtVerCode = (TextView) view.findViewById(R.id.txt_verCode);
		btnNext = (Button) view.findViewById(R.id.btn_next);

		txtVerCode.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.txt_verCode == id) {// 获取验证码
			// Builds the same request as ResetPassActivity's code request, using getActivity() as
			// the context.
			MobileRequestDto dto = new MobileRequestDto();
			MobileRequestDto.MobileRequestBodyDto bodyDto = dto.new MobileRequestBodyDto();
			bodyDto.setPhone(editPhoneNumber.getText().toString().trim());
			bodyDto.setLoginType(UrlConstants.LOGIN_TYPE);
			dto.setHeadDto(UserInfor.setHeader(getActivity(), null, "登录",
					bodyDto.getPhone(), null, "获取验证码", null));
			dto.setBodyDto(bodyDto);
			ApiProvider.getResetCaptcha(dto, new BaseCallback<MobileResponseDto>(MobileResponseDto.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, MobileResponseDto t) {
					// A "200" response shows nothing; any other state code shows the server's
					// message.
					if (!"200".equals(t.getStateCode()) && getActivity() != null) {
						MyToast.shortToast(getActivity(), t.getStateMessage());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					// On failure the toast shows the callback's message string.
					if (getActivity() != null) {
						MyToast.shortToast(getActivity(), msg);
					}
				}
			});
		} else if (R.id.btn_next == id) {// 下一步

			// 填充页面: only with a code typed; the server checks it when the password is changed
			if (!"".equals(editVerCode.getText().toString().trim())) {
				// switchFragment uses getActivity(), so it assumes the fragment is still attached
				// when the button is tapped.
				switchFragment();
			}
		}
	}

	/**
	 * Swaps in the update-password page, passing the trimmed phone number and code typed on this
	 * page.
	 */
	private void switchFragment() {
		// 获取实例
		manager = getActivity().getSupportFragmentManager();

		// 实例化FragmentTransaction
		FragmentTransaction transaction = manager.beginTransaction();

		// 替换相对布局中内容
		transaction.replace(R.id.relative_retrieve, new UpdatePassFragment(editPhoneNumber.getText().toString().trim(),
				editVerCode.getText().toString().trim()));

		// 放入后台堆栈
		transaction.addToBackStack(null);

		// 提交事务
		transaction.commit();
	}
}
