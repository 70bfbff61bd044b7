/*
 * Login screen: the login button is enabled only while both the trimmed account and password
 * fields hold text. If login is tapped with a blank field, a popup error appears at the first
 * blank field; otherwise a loading dialog opens and a request built from the two fields is passed
 * to ServiceManager.login. The title bar gets an extra register label, and the whole title area
 * and the find-password text open the register and reset-password screens. errorPrompt and dismiss
 * are public, letting a caller holding this activity show a failure message in the same popup and
 * close the loading dialog the login tap opened.
 */
package com.pelvetro.shippers.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.login.LoginRequestDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.popup.PopupWindowError;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText editAccount;
    private EditText editPass;
    private Button btnLogin;
    private TextView txtFindPass;
    /**
     * Loading dialog created on a valid login tap; it stays null until then, and dismiss() closes
     * it.
     */
    private AlertDialog alertDialog;
    private PopupWindowError errorWindow;
    private LinearLayout linearTitleState;

    private TextView txtTitle;
    private int colorTitle;
    /**
     * Id of the last clicked view, overwritten at the start of every onClick.
     */
    private int id;

    @Override
    protected void initView() {
        // Empties the shared activity list before adding this screen, so afterwards the list holds
        // just the login activity.
        ActivityDownUtil.getInstance().activity.clear();
        ActivityDownUtil.getInstance().activity.add(this);
        setContentView(R.layout.activity_login);
        ActivityBack.getInstance(this);

        txtTitle = (TextView) findViewById(R.id.txt_title_state);
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);

        editAccount = (EditText) findViewById(R.id.edit_account);
        editPass = (EditText) findViewById(R.id.edit_pass);
        btnLogin = (Button) findViewById(R.id.btn_login);

        // The register label is built in code and appended to the title layout. The click listener
        // is on the whole layout, so a tap anywhere in the title area reaches onClick with the
        // layout's id and opens registration.
        colorTitle = getResources().getColor(R.color.color_title);
        TextView txtRegister = new TextView(context);
        txtRegister.setText("注册");
        txtRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtRegister.setTextColor(colorTitle);
        linearTitleState.addView(txtRegister);
        linearTitleState.setOnClickListener(this);

        txtFindPass = (TextView) findViewById(R.id.txt_findPass);

        btnLogin.setOnClickListener(this);
        txtFindPass.setOnClickListener(this);

        txtTitle.setText("登录");

        errorWindow = new PopupWindowError(context);
        // Both watchers run the same test after any edit to either field, so the button state
        // reflects the two fields together. The button is enabled only when account and password
        // are each non-empty after trimming; for example, an account of three spaces trims to ""
        // and disables it.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if (!"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.drawable.drawable_btn_participate);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.color.color_normal);
                }
            }
        });

        editPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if (!"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.drawable.drawable_btn_participate);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.color.color_normal);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        id = v.getId();
        // Repeats the watchers' test. The account is checked first, so with both fields blank the
        // popup appears at the account field with the missing-account message.
        if (R.id.btn_login == id) {
            if (editAccount != null && editPass != null) {
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if (!"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim())) {
                        // The loading dialog is kept in alertDialog so dismiss() can close it
                        // later; the request goes out with an empty first argument.
                        alertDialog = LoadingDialog.getInstance().getAlertDialog(this);
                        LoginRequestDto dto = getLoginRequestDto();
                        ServiceManager.getInstance().login("", this, dto);
                    } else {
                        // The error popup is anchored to the password field with zero offsets,
                        // then given the missing-password text.
                        errorWindow.showAtLocation(editPass, 0, 0);
                        errorWindow.txtError.setText(R.string.text_no_input_pass);
                    }
                } else {
                    errorWindow.showAtLocation(editAccount, 0, 0);
                    errorWindow.txtError.setText(R.string.text_no_input_account);
                }
            }
        } else if (R.id.linear_title_state == id) {
            gotoRegsiter();
        } else if (R.id.txt_findPass == id) {
            gotoResetPass();
        }
    }


    /**
     * Builds the login request. The header comes from UserInfor.setHeader, carrying the trimmed
     * account and the labels 登录 and 用户登录. The body holds the trimmed account as user code, the
     * trimmed password and the fixed UrlConstants.LOGIN_TYPE. Because of trimming, a password
     * typed as " abc " is sent as "abc".
     */
    private LoginRequestDto getLoginRequestDto() {
        LoginRequestDto dto = new LoginRequestDto();

        RequestHeaderDto headDto = UserInfor.setHeader(context, null, "登录", editAccount.getText().toString().trim(), null, "用户登录", null);
        LoginRequestDto.LoginRequestBodyDto bodyDto = dto.new LoginRequestBodyDto();
        bodyDto.setUserCode(editAccount.getText().toString().trim());
        bodyDto.setPassword(editPass.getText().toString().trim());
        bodyDto.setLoginType(UrlConstants.LOGIN_TYPE);
        dto.setHeadDto(headDto);
        dto.setBodyDto(bodyDto);

        return dto;
    }

    private void gotoRegsiter() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
    }

    private void gotoResetPass() {
        Intent intent = new Intent(context, ResetPassActivity.class);
        startActivity(intent);
    }

    /**
     * Shows any given message in the shared error popup, always anchored at the account field
     * whatever the cause.
     */
    public void errorPrompt(String error) {
        errorWindow.showAtLocation(editAccount, 0, 0);
        errorWindow.txtError.setText(error);

    }

    /**
     * Closes the loading dialog opened by the last login tap.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }
}
