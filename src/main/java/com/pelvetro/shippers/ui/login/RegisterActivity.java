/*
 * Phone registration screen: three text watchers and the agreement toggle keep the register button
 * enabled only while four rules hold. The account must pass Utils.isPhone, the password must be 6
 * to 20 characters, the verification code must have at least 5 characters, and the agreement must
 * be checked. Tapping the code label validates the phone and passes a MobileRequestDto, the code
 * field and the label to ServiceManager.getCaptcha. Tapping register checks the password with
 * Utils.isPassword, then opens a loading dialog and sends a RegisterRequestDto through
 * ServiceManager.register, and the back key is swallowed while that dialog shows.
 */
package com.pelvetro.shippers.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.RegisterRequestDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.popup.PopupWindowError;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText editAccount;
    private EditText editPass;
    private EditText editVerCode;
    private TextView txtVerCode;
    /**
     * Loading dialog from the last register tap; it is null until then, which onKeyDown tests for.
     */
    private AlertDialog alertDialog;
    private PopupWindowError errorWindow;
    private TextView txtRegistrationAgreement;
    private TextView txtTitle;
    private ImageView imgAgreement;
    private Button btnRegister;

    /**
     * Agreement checkbox state. It starts checked, is flipped only by taps on the agreement image,
     * and is part of every enable test.
     */
    private boolean isAgreement = true;
    /**
     * Holds the trimmed verification code taken when a register request is built; setCode can also
     * replace it.
     */
    private String code;
    /**
     * Id of the last clicked view, overwritten at the start of every onClick.
     */
    private int id;

    @Override
    protected void initView() {

        // Unlike the login screen, this adds itself to the shared activity list without clearing
        // it first.
        ActivityDownUtil.getInstance().activity.add(this);
        setContentView(R.layout.activity_register);
        ActivityBack.getInstance(this);

        txtTitle = (TextView) findViewById(R.id.txt_title_state);

        editAccount = (EditText) findViewById(R.id.edit_account);
        editPass = (EditText) findViewById(R.id.edit_pass);
        editVerCode = (EditText) findViewById(R.id.edit_verCode);
        txtVerCode = (TextView) findViewById(R.id.txt_verCode);
        txtRegistrationAgreement = (TextView) findViewById(R.id.txt_registration_agreement);
        imgAgreement = (ImageView) findViewById(R.id.img_agreement);
        btnRegister = (Button) findViewById(R.id.btn_register);

        txtVerCode.setOnClickListener(this);
        txtRegistrationAgreement.setOnClickListener(this);
        imgAgreement.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        txtTitle.setText("手机注册");

        errorWindow = new PopupWindowError(context);
        // The three watchers share one decision chain, rerun after any edit to any field. A blank
        // account, a non-phone account, a password outside 6..20, a code shorter than 5 or the
        // agreement being off each disables the button and greys it with color_normal. Only when
        // all pass does the button get the active drawable.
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
                    // An account that is non-blank but fails Utils.isPhone disables the button
                    // before the password is looked at.
                    if(!Utils.isPhone(editAccount.getText().toString().trim())){
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }else if( !"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim()) && editPass.length()>=6&&editPass.length()<=20){
                        // The code needs at least 5 raw characters and has no upper bound here, so
                        // "1234" keeps the button disabled.
                        if( !"".equals(editVerCode.getText()) && !"".equals(editVerCode.getText().toString().trim()) && editVerCode.length()>=5){
                            // The agreement is tested last, so with every field valid an unchecked
                            // box alone keeps the button off.
                            if(!isAgreement){
                                btnRegister.setEnabled(false);
                                btnRegister.setBackgroundResource(R.color.color_normal);
                            }else {
                                btnRegister.setBackgroundResource(R.drawable.drawable_btn_participate);
                                btnRegister.setEnabled(true);
                            }
                        }else {
                            btnRegister.setEnabled(false);
                            btnRegister.setBackgroundResource(R.color.color_normal);
                        }
                    }else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.color.color_normal);
                }
            }
        });

        // Same chain as the account watcher, so editing the password re-evaluates all three fields
        // and the agreement.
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
                    if(!Utils.isPhone(editAccount.getText().toString().trim())){
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }else if( !"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim()) && editPass.length()>=6&&editPass.length()<=20){
                        if( !"".equals(editVerCode.getText()) && !"".equals(editVerCode.getText().toString().trim()) && editVerCode.length()>=5){
                            if(!isAgreement){
                                btnRegister.setEnabled(false);
                                btnRegister.setBackgroundResource(R.color.color_normal);
                            }else {
                                btnRegister.setBackgroundResource(R.drawable.drawable_btn_participate);
                                btnRegister.setEnabled(true);
                            }
                        }else {
                            btnRegister.setEnabled(false);
                            btnRegister.setBackgroundResource(R.color.color_normal);
                        }
                    }else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.color.color_normal);
                }
            }
        });

        // Same chain again, run when the code field changes.
        editVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if(!Utils.isPhone(editAccount.getText().toString().trim())){
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }else if( !"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim()) && editPass.length()>=6&&editPass.length()<=20){
                        if( !"".equals(editVerCode.getText()) && !"".equals(editVerCode.getText().toString().trim()) && editVerCode.length()>=5){
                            if(!isAgreement){
                                btnRegister.setEnabled(false);
                                btnRegister.setBackgroundResource(R.color.color_normal);
                            }else {
                                btnRegister.setBackgroundResource(R.drawable.drawable_btn_participate);
                                btnRegister.setEnabled(true);
                            }
                        }else {
                            btnRegister.setEnabled(false);
                            btnRegister.setBackgroundResource(R.color.color_normal);
                        }
                    }else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.color.color_normal);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        id = v.getId();
        // Requesting a code checks the account only. A blank account gives the missing-account
        // popup, a non-phone account gives the bad-account popup, and otherwise the request is
        // sent.
        if (R.id.txt_verCode == id) {
            if (editAccount != null) {
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if (!Utils.isPhone(editAccount.getText().toString().trim())) {
                        errorWindow.showAtLocation(editAccount, 0, 0);
                        errorWindow.txtError.setText(R.string.text_error_account);
                    } else {
                        MobileRequestDto dto = getMobileRequestDto();
                        // The code field and the label that was tapped are handed to getCaptcha
                        // along with the request.
                        ServiceManager.getInstance().getCaptcha(dto,this,editVerCode,txtVerCode);
                    }
                } else {
                    errorWindow.showAtLocation(editAccount, 0, 0);
                    errorWindow.txtError.setText(R.string.text_no_input_account);
                }
            }
        } else if (R.id.txt_registration_agreement == id) {
            gotoRegisterAgree();
        } else if (R.id.img_agreement == id) {
            // Unchecking disables the button at once without looking at the fields. Checking
            // reruns the watchers' field tests and skips the agreement test, since it is now true.
            if (isAgreement) {
                imgAgreement.setBackgroundResource(R.drawable.abc_agreement_normal);
                isAgreement = false;
                btnRegister.setEnabled(false);
                btnRegister.setBackgroundResource(R.color.color_normal);
            } else {
                imgAgreement.setBackgroundResource(R.drawable.abc_agreement_press);
                isAgreement = true;
                if (!"".equals(editAccount.getText()) && !"".equals(editAccount.getText().toString().trim())) {
                    if(!Utils.isPhone(editAccount.getText().toString().trim())){
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }else if( !"".equals(editPass.getText()) && !"".equals(editPass.getText().toString().trim()) && editPass.length()>=6&&editPass.length()<=20){
                        if( !"".equals(editVerCode.getText()) && !"".equals(editVerCode.getText().toString().trim()) && editVerCode.length()>=5){
                            btnRegister.setBackgroundResource(R.drawable.drawable_btn_participate);
                            btnRegister.setEnabled(true);
                        }else {
                            btnRegister.setEnabled(false);
                            btnRegister.setBackgroundResource(R.color.color_normal);
                        }
                    }else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.color.color_normal);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.color.color_normal);
                }
            }
        } else if (R.id.btn_register == id) {
            // Only the trimmed password is checked here, by Utils.isPassword; the phone, code and
            // agreement are tested only by the watchers that enable the button.
            if (!Utils.isPassword(editPass.getText().toString().trim())) {
                errorWindow.showAtLocation(editPass, 0, 0);
                errorWindow.txtError.setText(R.string.text_error_pass);
            } else {
                // The dialog is kept so onKeyDown can block back while it shows and dismiss() can
                // close it.
                alertDialog = LoadingDialog.getInstance().getAlertDialog(this);
                RegisterRequestDto dto = getRegisterRequestDto();
                ServiceManager.getInstance().register("",RegisterActivity.this,dto);
            }
        }

    }


    /**
     * Builds the registration body from trimmed fields, sending the same password as both password
     * and confirmation, plus the code. The header carries the account with the labels 登录 and 用户注册.
     */
    private RegisterRequestDto getRegisterRequestDto() {
        RegisterRequestDto dto = new RegisterRequestDto();
        RequestHeaderDto headDto= UserInfor.setHeader(context,null,"登录",editAccount.getText().toString().trim(),null,"用户注册",null);
        RegisterRequestDto.RegisterRequestBodyDto bodyDto = dto.new RegisterRequestBodyDto();
        bodyDto.setUserCode(editAccount.getText().toString().trim());
        bodyDto.setPassword(editPass.getText().toString().trim());
        bodyDto.setConfirmPasswd(editPass.getText().toString().trim());
        // Updates the activity's code field as a side effect of building the request.
        code = editVerCode.getText().toString().trim();
        if (code!=null) {
            bodyDto.setCode(code);
        }

        dto.setHeadDto(headDto);
        dto.setBodyDto(bodyDto);

        return dto;
    }


    /**
     * Code request: a header labelled 获取验证码 and a body with the trimmed account as the phone.
     */
    private MobileRequestDto getMobileRequestDto() {
        MobileRequestDto dto = new MobileRequestDto();
        RequestHeaderDto headDto= UserInfor.setHeader(context,null,"登录",editAccount.getText().toString().trim(),null,"获取验证码",null);
        MobileRequestDto.MobileRequestBodyDto bodyDto = dto.new MobileRequestBodyDto();
        bodyDto.setPhone(editAccount.getText().toString().trim());
        dto.setHeadDto(headDto);
        dto.setBodyDto(bodyDto);

        return dto;
    }

    /**
     * Back is blocked only when a loading dialog exists and is showing: returning false without
     * calling super skips the activity's default back handling. A null dialog (no register tap
     * yet) or a hidden one falls through to the normal behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && alertDialog != null) {
            if (alertDialog.isShowing()) {
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void gotoRegisterAgree() {
        Intent intent = new Intent(context, RegisterAgreeActivity.class);
        startActivity(intent);
    }

    /**
     * Replaces the stored code; the request builder overwrites it again from the field.
     */
    public void setCode(String code){
        this.code = code;
    }

    /**
     * Shows the given message in the error popup at the account field.
     */
    public void errorPrompt(String error) {
        errorWindow.showAtLocation(editAccount, 0, 0);
        errorWindow.txtError.setText(error);

    }

    /**
     * Closes the loading dialog from the last register tap.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

}
