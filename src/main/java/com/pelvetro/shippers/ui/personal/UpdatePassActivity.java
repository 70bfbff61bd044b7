/*
 * Change-password screen. Two text watchers keep the confirm button disabled until both fields are
 * non-blank and the new password is at least 6 characters. A click checks the trimmed new password
 * with Utils.isPassword. On failure it shows an error popup; otherwise it builds a request from
 * the phone and both trimmed passwords and passes it, with the cookie and the popup, to
 * ServiceManager.updatePass. errorPrompt shows other messages in the same popup.
 */
package com.pelvetro.shippers.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.UpdatePassRequestDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.popup.PopupWindowError;

/**
 * 修改密码activity
 */
public class UpdatePassActivity extends BaseActivity {
	
	private TextView txtTitle;
	private EditText editOldPass;
	private EditText editNewPass;
	private Button btnConfirmation;
	private String phoneCode;
	private String cookies;
	private PopupWindowError errorWindow;
	private ResponseDto.ResponseHeaderDto responseHeaderDto;
	
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().activity.add(this);
		ActivityDownUtil.getInstance().managerActivity.add(this);
		ActivityDownUtil.getInstance().collectionActivity.add(this);
		
		setContentView(R.layout.activity_update_pass);
		ActivityBack.getInstance(this);

		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		editOldPass = (EditText) findViewById(R.id.edit_old_pass);
		editNewPass = (EditText) findViewById(R.id.edit_new_pass);
		btnConfirmation = (Button) findViewById(R.id.btn_confirmation);
		
		// errorWindow is created further down in initView, but clicks are only handled after
		// initView returns, so it is set by the time this runs.
		btnConfirmation.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The format check runs on the trimmed text, while the watchers compare the raw
				// length.
				if(!Utils.isPassword(editNewPass.getText().toString().trim())){
					errorWindow.showAtLocation(editNewPass, 0, 0);
					errorWindow.txtError.setText(R.string.text_error_pass);
				}else{
					UpdatePassRequestDto updatePassRequestDto = getUpdatePassRequestDto();
					ServiceManager.getInstance().updatePass(cookies,UpdatePassActivity.this,updatePassRequestDto,errorWindow);
				}
			}
		});
		
		txtTitle.setText("修改密码");
		
		editOldPass.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				// length() counts untrimmed characters. "  12345 " has length 8, so the button is
				// enabled, but its trimmed form "12345" is 5 characters and is then judged by
				// Utils.isPassword on click.
				if("".equals(editOldPass.getText()) || "".equals(editOldPass.getText().toString().trim()) || "".equals(editNewPass.getText()) || "".equals(editNewPass.getText().toString().trim()) || editNewPass.length() < 6){
					btnConfirmation.setEnabled(false);
					btnConfirmation.setBackgroundResource(R.color.color_normal);
				}else{
					btnConfirmation.setBackgroundResource(R.drawable.drawable_btn_participate);
					btnConfirmation.setEnabled(true);
				}
			}
		});
		
		// Uses the same condition as the old-password watcher, so editing either field
		// re-evaluates the button.
		editNewPass.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				if("".equals(editOldPass.getText()) || "".equals(editOldPass.getText().toString().trim()) || "".equals(editNewPass.getText()) || "".equals(editNewPass.getText().toString().trim()) || editNewPass.length() < 6){
					btnConfirmation.setEnabled(false);
					btnConfirmation.setBackgroundResource(R.color.color_normal);
				}else{
					btnConfirmation.setBackgroundResource(R.drawable.drawable_btn_participate);
					btnConfirmation.setEnabled(true);
				}
			}
		});
		
		phoneCode = UserInfor.getPhone(this);
		
		// 获取cookie
		if (WriteCookie.getHttpCookie() != null&& !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}
		
		errorWindow = new PopupWindowError(context);
		
		responseHeaderDto = (ResponseDto.ResponseHeaderDto) FileUtils.getObject(this, "RetHeadDto");
	}
	
	private UpdatePassRequestDto getUpdatePassRequestDto() {
		UpdatePassRequestDto updatePassRequestDto = new UpdatePassRequestDto();
		// Without a phone, the request is returned with no header or body set.
		if(phoneCode == null || "".equals(phoneCode))return updatePassRequestDto;
		// The header is built from the context, the phone and the page and action labels.
		RequestHeaderDto headerDto = UserInfor.setHeader(context, null, "个人中心", phoneCode, 1234l, "修改密码", null);
		UpdatePassRequestDto.UpdatePassRequestBodyDto bodyDto = updatePassRequestDto.new UpdatePassRequestBodyDto();
		bodyDto.setOldPassword(editOldPass.getText().toString().trim());
		bodyDto.setNewPassword(editNewPass.getText().toString().trim());
		
		updatePassRequestDto.setHeadDto(headerDto);
		updatePassRequestDto.setBodyDto(bodyDto);
		return updatePassRequestDto;
	}
	
	/**
	 * 错误提示
	 */
	public void errorPrompt(String error) {
		// The popup is anchored at the old-password field, while validation errors on click anchor
		// it at the new-password field.
		errorWindow.showAtLocation(editOldPass, 0, 0);
		errorWindow.txtError.setText(error);
	}
	
}
