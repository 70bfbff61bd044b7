/*
 * Resets a password with a code sent to the phone. The user enters the account (a phone number), a
 * new password and the code, and three text watchers keep the reset button enabled only while all
 * three pass local checks. Tapping the code label or the reset button first checks the phone
 * number again. It then hands a request to ServiceManager: the label asks for a code, and the
 * reset button shows a loading dialog and sends the reset request. Every local error appears in
 * one PopupWindowError anchored on the account field. errorPrompt, dismiss and setCode are public
 * so code holding this activity can show a message, close the loading dialog or store a code.
 */
package com.pelvetro.shippers.ui.login;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.ResetPassRequestDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseFragmentActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.popup.PopupWindowError;

/**
 * @description 页面主要功能一: 通过手机验证码找回密码
 * */
public class ResetPassActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	// 定义控件
	private EditText editAccount, editPass, editVerCode;
	private Button btnResetAndLogin;
	private TextView txtVerCode, txtTitle;

	/**
	 * Id of the last clicked view, written and read only inside onClick.
	 */
	private int id;
	private String code;

	/**
	 * Shared by every validation message and by errorPrompt; it is built in initView, so it exists
	 * before any click can reach it.
	 */
	private PopupWindowError errorWindow;
	// loading显示
	private AlertDialog alertDialog;

	@Override
	protected void initView() {

		// getInstance runs before the static activity list is touched; the activity is then added
		// through the class field, not through the returned instance.
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this);

		setContentView(R.layout.activity_reset_pass);

		ActivityBack.getInstance(ResetPassActivity.this);

		// 初始化控件
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		editAccount = (EditText) findViewById(R.id.edit_account);
		editPass = (EditText) findViewById(R.id.edit_pass);
		editVerCode = (EditText) findViewById(R.id.edit_verCode);
		txtVerCode = (TextView) findViewById(R.id.txt_verCode);
		btnResetAndLogin = (Button) findViewById(R.id.btn_reset_and_login);

		// 设置监听
		txtVerCode.setOnClickListener(this);
		btnResetAndLogin.setOnClickListener(this);
		// 设置标题文本
		txtTitle.setText("找回密码");

		// context is inherited from BaseFragmentActivity.
		errorWindow = new PopupWindowError(context);
		// Each of the three watchers runs the same test. The button is enabled only when the
		// trimmed account passes Utils.isPhone, the password is 6 to 20 characters long and the
		// code is at least 5 characters long. Example: with a valid phone, a password of "abc12"
		// (5 characters) disables the button, while "abc123" passes; a code of "1234" then
		// disables it and "12345" enables it.
		editAccount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed comparison rejects input made only of spaces. Six spaces in the
				// password field pass the length test but fail this emptiness test, so the button
				// stays disabled.
				if (!"".equals(editAccount.getText())
						&& !"".equals(editAccount.getText().toString().trim())) {
					// A phone number that fails the check disables the button without looking at
					// the password or code.
					if (!Utils.isPhone(editAccount.getText().toString().trim())) {
						btnResetAndLogin.setEnabled(false);
						btnResetAndLogin.setBackgroundResource(R.color.color_normal);
					} else {
						if (!"".equals(editPass.getText())
								&& !"".equals(editPass.getText().toString()
										.trim())
								&& editPass.length() >= 6
								&& editPass.length() <= 20) {
							if (!"".equals(editVerCode.getText())
									&& !""
											.equals(editVerCode.getText()
													.toString().trim())
									&& editVerCode.length() >= 5) {
								// The background is always changed together with the enabled flag:
								// a drawable when enabled and color_normal when disabled, so the
								// button's look matches its state.
								btnResetAndLogin
										.setBackgroundResource(R.drawable.drawable_btn_participate);
								btnResetAndLogin.setEnabled(true);
							} else {
								btnResetAndLogin.setEnabled(false);
								btnResetAndLogin
										.setBackgroundResource(R.color.color_normal);
							}
						} else {
							btnResetAndLogin.setEnabled(false);
							btnResetAndLogin
									.setBackgroundResource(R.color.color_normal);
						}
					}
				} else {
					btnResetAndLogin.setEnabled(false);
					btnResetAndLogin
							.setBackgroundResource(R.color.color_normal);
				}
			}
		});

		// Same rules as the account watcher, so editing any one field re-evaluates all three. A
		// changed rule has to be made in all three watchers or the button state will depend on
		// which field was edited last.
		editPass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!"".equals(editAccount.getText())
						&& !"".equals(editAccount.getText().toString().trim())) {
					if (!Utils.isPhone(editAccount.getText().toString().trim())) {
						btnResetAndLogin.setEnabled(false);
						btnResetAndLogin.setBackgroundResource(R.color.color_normal);
					} else {
						if (!"".equals(editPass.getText())
								&& !"".equals(editPass.getText().toString()
										.trim())
								&& editPass.length() >= 6
								&& editPass.length() <= 20) {
							if (!"".equals(editVerCode.getText())
									&& !""
											.equals(editVerCode.getText()
													.toString().trim())
									&& editVerCode.length() >= 5) {
								btnResetAndLogin
										.setBackgroundResource(R.drawable.drawable_btn_participate);
								btnResetAndLogin.setEnabled(true);
							} else {
								btnResetAndLogin.setEnabled(false);
								btnResetAndLogin
										.setBackgroundResource(R.color.color_normal);
							}
						} else {
							btnResetAndLogin.setEnabled(false);
							btnResetAndLogin
									.setBackgroundResource(R.color.color_normal);
						}
					}
				} else {
					btnResetAndLogin.setEnabled(false);
					btnResetAndLogin
							.setBackgroundResource(R.color.color_normal);
				}

			}
		});

		// Third copy of the same enable test, fired by edits to the code field.
		editVerCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!"".equals(editAccount.getText())
						&& !"".equals(editAccount.getText().toString().trim())) {
					if (!Utils.isPhone(editAccount.getText().toString().trim())) {
						btnResetAndLogin.setEnabled(false);
						btnResetAndLogin.setBackgroundResource(R.color.color_normal);
					} else {
						if (!"".equals(editPass.getText())
								&& !"".equals(editPass.getText().toString()
										.trim())
								&& editPass.length() >= 6
								&& editPass.length() <= 20) {
							if (!"".equals(editVerCode.getText())
									&& !""
											.equals(editVerCode.getText()
													.toString().trim())
									&& editVerCode.length() >= 5) {
								btnResetAndLogin
										.setBackgroundResource(R.drawable.drawable_btn_participate);
								btnResetAndLogin.setEnabled(true);
							} else {
								btnResetAndLogin.setEnabled(false);
								btnResetAndLogin
										.setBackgroundResource(R.color.color_normal);
							}
						} else {
							btnResetAndLogin.setEnabled(false);
							btnResetAndLogin
									.setBackgroundResource(R.color.color_normal);
						}
					}
				} else {
					btnResetAndLogin.setEnabled(false);
					btnResetAndLogin
							.setBackgroundResource(R.color.color_normal);
				}
			}
		});
	}

	/**
	 * Two paths share the same phone checks. An empty account shows text_no_input_account, and a
	 * number failing Utils.isPhone shows text_error_account; only a valid number leads to a
	 * request.
	 */
	@Override
	public void onClick(View v) {

		id = v.getId();

		if (R.id.txt_verCode == id) {// 获取验证码

			// Only the code path guards against a null account field.
			if (editAccount != null) {

				if ("".equals(editAccount.getText())
						|| "".equals(editAccount.getText().toString().trim())) {
					// 显示对话框
					errorWindow.showAtLocation(editAccount, 0, 0);

					// The message is set after the popup is shown, on the popup's public txtError
					// view.
					errorWindow.txtError
							.setText(R.string.text_no_input_account);
				} else {
					if (!Utils.isPhone(editAccount.getText().toString().trim())) {
						// 显示对话框
						errorWindow.showAtLocation(editAccount, 0, 0);

						errorWindow.txtError
								.setText(R.string.text_error_account);
					} else {

						// 获取验证码
						MobileRequestDto dto = getMobileRequestDto();
						// Besides the request, the activity, the code field and the code label are
						// passed to ServiceManager.
						ServiceManager.getInstance().getResetCaptcha(dto,
								ResetPassActivity.this, editVerCode,
								txtVerCode);
					}
				}
			}
		} else if (R.id.btn_reset_and_login == id) {// 重置密码

			// The password and code are not checked on this path. Their rules are enforced only by
			// the button's enabled state, which the watchers maintain.
			if ("".equals(editAccount.getText())
					|| "".equals(editAccount.getText().toString().trim())) {
				// 显示对话框
				errorWindow.showAtLocation(editAccount, 0, 0);

				errorWindow.txtError
						.setText(R.string.text_no_input_account);
			} else {
				if (!Utils.isPhone(editAccount.getText().toString().trim())) {
					// 显示对话框
					errorWindow.showAtLocation(editAccount, 0, 0);

					errorWindow.txtError
							.setText(R.string.text_error_account);
				} else {
					// Kept in alertDialog so dismiss() can close it later. dismiss() therefore
					// relies on this line having run first.
					alertDialog = LoadingDialog.getInstance().getAlertDialog(
							ResetPassActivity.this);

					// 修改密码
					ResetPassRequestDto dto = getResetPassRequestDto();

					// The first argument is an empty string. The popup and the password field are
					// also handed over to the reset call.
					ServiceManager.getInstance()
							.resetPass("", ResetPassActivity.this, dto,
									errorWindow, editPass);
				}
			}
		}
	}

	/**
	 * @description 获取的验证码
	 * @param code 获取的验证码
	 * @return void
	 * */
	public void setCode(String code) {
		// Stores the code; the reset request built below reads the code from editVerCode.
		this.code = code;
	}

	/**
	 * @description 封装获取验证码的请求对象
	 * @return MobileRequestDto对象
	 * */
	private MobileRequestDto getMobileRequestDto() {
		// The phone number is trimmed the same way it was validated, so the checked value and the
		// sent value match.
		MobileRequestDto dto = new MobileRequestDto();

		RequestHeaderDto headDto = UserInfor.setHeader(context, null, "登录",
				editAccount.getText().toString().trim(), null, "获取验证码", null);

		// The body type is an inner class of the request, so it is created through the dto
		// instance.
		MobileRequestDto.MobileRequestBodyDto bodyDto = dto.new MobileRequestBodyDto();
		bodyDto.setPhone(editAccount.getText().toString().trim());
		bodyDto.setLoginType(UrlConstants.LOGIN_TYPE);

		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);
		return dto;
	}

	/**
	 * @description 封装重置密码的请求对象
	 * @return ResetPassRequestDto对象
	 * */
	private ResetPassRequestDto getResetPassRequestDto() {
		ResetPassRequestDto dto = new ResetPassRequestDto();

		RequestHeaderDto headDto = UserInfor.setHeader(context, "11111111",
				"登录", editAccount.getText().toString().trim(),
				1234L, "重置密码", "1111111");

		ResetPassRequestDto.ResetPassRequestBodyDto bodyDto = dto.new ResetPassRequestBodyDto();
		bodyDto.setUserName(editAccount.getText().toString().trim());
		// The password is trimmed before sending, but the watcher measured the untrimmed length.
		// Example: "  abcd  " counts as 8 characters and enables the button, yet "abcd" is sent.
		bodyDto.setPassword(editPass.getText().toString().trim());
		bodyDto.setLoginType(UrlConstants.LOGIN_TYPE);
		// The code goes out untrimmed, as the field's text turned into a String by concatenation.
		bodyDto.setCode(editVerCode.getText() + "");

		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);
		return dto;
	}

	/**
	 * @description 处理错误信息的提醒
	 * @param error 错误信息
	 * @return void
	 * */
	public void errorPrompt(String error) {
		// 显示对话框
		errorWindow.showAtLocation(editAccount, 0, 0);
		// Same popup and anchor as the local validation errors, but showing a caller-supplied
		// string.
		errorWindow.txtError.setText(error);
	}

	/**
	 * @description 关闭加载对话框
	 * @return void
	 * */
	public void dismiss() {
		// alertDialog is only assigned by a reset click, so this method must not run before one.
		alertDialog.dismiss();
	}
}
