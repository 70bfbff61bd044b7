/*
 * Drives the user-centre screen. On creation it resolves a session cookie, from memory first and
 * then the database, and builds a user-info request from the stored phone number. ServiceManager
 * then fetches user info, avatar and nickname. The phone, nickname, avatar and
 * authentication-status views are filled either from those requests or from a cached "userinfo"
 * object and shared preferences. One click handler routes every row tap, and authStatus and
 * identityType, set by setData from the cache, decide where the identity row leads.
 */
package com.pelvetro.shippers.ui.personal;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.login.LoginRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.ImageUtils;
import com.pelvetro.shippers.tools.IntentUtil;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.GoodsWithoutOrderActivity;
import com.pelvetro.shippers.ui.order.OrderQueryActivity;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseDetailActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalDetailActivity;
import com.pelvetro.shippers.widget.dialog.PromptDialog;
import com.pelvetro.shippers.widget.popup.PopupWindowError;
import com.pelvetro.shippers.widget.popup.SelectPicPopupWindow;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * 个人中心(用户中心)
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;// 页面标题
    private TextView txtPhone; // 手机号码
    private ImageView imgVatar; // 用户头像
    private TextView txtNickname; // 用户昵称
    private TextView txtLogOff; // 登出按键
    private RelativeLayout relative_identity_auth; // 身份认证按键
    private RelativeLayout relative_message; // 消息中心按键
    private RelativeLayout relative_order_inquiry; // 订单查询按键
    private RelativeLayout relative_collection; // 我的收藏按键
    private RelativeLayout relative_goods_without_order; // 无订单委托按键
    private RelativeLayout relativePersonalData; // 个人资料跳转页
    private RelativeLayout relativeSystemSettings; // 系统设置跳转页
    private RelativeLayout relativeInviteFriends; // 邀请好友跳转页

    /**
     * Receives the status label, such as "(role)已认证", written by setData; it stays at its layout
     * text until setData runs.
     */
    private TextView txtAuthState; // 用户认证状态显示
    private TextView txtConductAuth; // 去认证按键

    /*********************** 用户认证状态 ***************************/
    private int authStatus;

    private SelectPicPopupWindow popupWindow;
    /**
     * Created on the log-off tap and kept so the cancel branch of itemsOnClick_logout can dismiss
     * it; null before the first tap.
     */
    private AlertDialog alertDialog;
    /**
     * phoneCode is read once in initView and used as the user code in every request; cookies is
     * re-resolved in initView and load and passed to each ServiceManager call.
     */
    private String phoneCode, cookies;
    private String userCode;

    private ImageUtils imageUtils;
    private File photoFile;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private BitmapUtils bitmapUtils;
    private Bitmap bitmap;
    /**
     * Cached user info read from the "userinfo" object in load and re-read in setData; it may be
     * null when nothing is cached, which load checks before use.
     */
    private UserinfoResponseDto responseDto;
    /**
     * Built in load, so the collection-row tap depends on load having already run from initView.
     */
    private PopupWindowError errorWindow; // 功能尚未开发

    /**
     * Last clicked view id, overwritten by both this activity's handler and the logout dialog
     * listener.
     */
    private int id;

    // 用户认证身份
    private int identityType;

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick_logout = new View.OnClickListener() {

        // Handles the two buttons of the logout prompt by id; a tap on any other view in the
        // dialog does nothing.
        @Override
        public void onClick(View v) {
            id = v.getId();

            if (R.id.btn_cancel == id) {
                alertDialog.dismiss();
            } else if (R.id.btn_certain == id) {
                // The confirm path builds a logout request carrying the phone as user code and
                // sends it with the current cookie through ServiceManager.logOut.
                LoginRequestDto dto = getLoginRequestDto();
                ServiceManager.getInstance().logOut(cookies, dto, PersonalActivity.this);
            }
        }
    };

    /**
     * Single handler for the log-off text and every row registered in initView, dispatching on the
     * clicked view id.
     */
    @Override
    public void onClick(View v) {

        id = v.getId();

        if (R.id.txt_log_off == id) {
            // The dialog is stored in alertDialog so its cancel button, handled in
            // itemsOnClick_logout, can dismiss it.
            alertDialog = PromptDialog.getInstance().getAlertDialog(PersonalActivity.this, itemsOnClick_logout, R.string.text_prompt, R.string.text_log_off);
        } else if (R.id.relative_identity_auth == id) {
            // authStatus stays 0 until setData sets it from a non-null cached status, so before
            // cached data is applied a tap opens IdentitySelectActivity.
            switch (authStatus) {
                case 0:
                    /***************** 未认证 ******************/
                    IntentUtil.gotoActivity(this, IdentitySelectActivity.class);
                    break;
                case 1:
                    /***************** 待审核 ******************/
                    if (identityType == 100002) {
                        // For statuses 1 and 2, identityType 100002 opens EnterpriseDetailActivity
                        // and any other value opens PersonalDetailActivity; the status is passed
                        // as the intent action string, "1" or "2".
                        Intent intent = new Intent(this, EnterpriseDetailActivity.class);
                        intent.setAction("1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PersonalDetailActivity.class);
                        intent.setAction("1");
                        startActivity(intent);
                    }
                    break;
                case 2:
                    /***************** 已认证 ******************/
                    if (identityType == 100002) {
                        Intent intent = new Intent(this, EnterpriseDetailActivity.class);
                        intent.setAction("2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PersonalDetailActivity.class);
                        intent.setAction("2");
                        startActivity(intent);
                    }
                    break;
                case 3:
                    /***************** 认证失败 ******************/
                    if (identityType == 100002) {
                        // Status 3 opens no screen here; it sends a detail request instead, the
                        // enterprise one for identityType 100002 and the personal one otherwise.
                        initDataForView();
                    } else {
                        iniPersonalAuth();
                    }
                    break;
                // Any other status value makes the identity row do nothing.
                default:
                    break;
            }
        } else if (R.id.relative_order_inquiry == id) {
            //跳转订单查询
            IntentUtil.gotoActivity(this, OrderQueryActivity.class);
        } else if (R.id.relative_message == id) {
            //跳转消息中心
            Intent intent = new Intent(context, UserMessageActivity.class);
            startActivity(intent);
        } else if (R.id.relative_goods_without_order == id) {
            //跳转无订单货源
            IntentUtil.gotoActivity(this, GoodsWithoutOrderActivity.class);
        } else if (R.id.relative_collection == id) {
            // The popup is anchored on the collection row itself, and its text is set to the
            // not-yet-opened message after it is shown.
            RelativeLayout parent = (RelativeLayout) findViewById(R.id.relative_collection);
            errorWindow.showAtLocation(parent, 0, 0);
            errorWindow.txtError.setText(R.string.text_yet_opened);
        } else if (R.id.relative_system_settings == id) {
            Intent intent = new Intent(context, SystemSettingsActiviry.class);
            startActivity(intent);
        } else if (R.id.relative_invite_friends == id) {
            Intent intent = new Intent(context, InviteFriendsActivity.class);
            startActivity(intent);
        } else if (R.id.relative_personal_data == id) {
            Intent intent = new Intent(context, PersonalDataActivity.class);
            // Started for a result; onActivityResult ignores the request code and reacts only to
            // result code 200.
            startActivityForResult(intent, AppConstants.one.intValue());
        }
    }

    /**
     * Registers the activity in three ActivityDownUtil lists, inflates the layout, binds the views
     * and listeners, resolves the cookie and requests user info. load() runs last because it needs
     * the bound views and creates errorWindow.
     */
    @Override
    protected void initView() {
        ActivityDownUtil.getInstance();
        ActivityDownUtil.activity.add(this);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.managerActivity.add(this);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.collectionActivity.add(this);
        setContentView(R.layout.activity_personal);

        // 设置为 menu 监听
        ActivityBack.getInstance(this);
        // The title view is looked up inside the included title layout rather than on the activity
        // root.
        txtTitle = (TextView) findViewById(R.id.layout_title_personal).findViewById(R.id.txt_title_state);
        txtPhone = (TextView) findViewById(R.id.txt_phone);
        imgVatar = (ImageView) findViewById(R.id.img_vatar);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txtLogOff = (TextView) findViewById(R.id.txt_log_off);
        txtLogOff.setOnClickListener(this);

        relative_identity_auth = (RelativeLayout) findViewById(R.id.relative_identity_auth);
        relative_identity_auth.setOnClickListener(this);
        relative_message = (RelativeLayout) findViewById(R.id.relative_message);
        relative_message.setOnClickListener(this);
        relative_order_inquiry = (RelativeLayout) findViewById(R.id.relative_order_inquiry);
        relative_order_inquiry.setOnClickListener(this);
        relative_collection = (RelativeLayout) findViewById(R.id.relative_collection);
        relative_collection.setOnClickListener(this);
        relative_goods_without_order = (RelativeLayout) findViewById(R.id.relative_goods_without_order);
        relative_goods_without_order.setOnClickListener(this);
        relativePersonalData = (RelativeLayout) findViewById(R.id.relative_personal_data);
        relativeSystemSettings = (RelativeLayout) findViewById(R.id.relative_system_settings);
        relativeInviteFriends = (RelativeLayout) findViewById(R.id.relative_invite_friends);

        // 设置认证状态
        txtAuthState = (TextView) findViewById(R.id.personal_auth_status);

        relativePersonalData.setOnClickListener(this);
        relativeSystemSettings.setOnClickListener(this);
        relativeInviteFriends.setOnClickListener(this);

        // If no phone is stored, phoneCode is null and the request builders below return DTOs with
        // neither header nor body set.
        phoneCode = UserInfor.getPhone(this);
        // 从内存中获取 cookies
        if (null != WriteCookie.getHttpCookie() && !"".equals(WriteCookie.getHttpCookie())) {
            cookies = WriteCookie.getHttpCookie();
        } else {
            // 数据库获取 cookies
            cookies = DBUtils.getCookie(PersonalActivity.this);
        }
        // This user-info request is sent on every start. load() may send another one, for example
        // when the "login" flag is false and no cached info exists.
        UserinfoRequestDto dto = getUserinfoRequestDto();
        ServiceManager.getInstance().userInfo(cookies, this, null, dto);

        txtTitle.setText("个人中心");

        load();
    }

    /**
     * 构建 UserinfoRequestDto
     *
     * @return userinfoRequestDto
     */
    private UserinfoRequestDto getUserinfoRequestDto() {
        // Header and body are attached only when the phone is non-empty; otherwise the bare DTO is
        // returned.
        UserinfoRequestDto userinfoRequestDto = new UserinfoRequestDto();
        if (phoneCode != null && !"".equals(phoneCode)) {
            // 公共参数
            RequestHeaderDto headDto = UserInfor.setHeader(context, "11111", "ewfewfewf", phoneCode, 1134L, "ewfewfwe", "11111");
            // The body is a non-static inner class of the DTO, so it must be created through the
            // outer instance.
            UserinfoRequestDto.UserinfoRequestBodyDto bodyDto = userinfoRequestDto.new UserinfoRequestBodyDto();
            // 请求对象相关参数
            if (phoneCode != null && !"".equals(phoneCode)) {
                bodyDto.setUserCode(phoneCode);
            }
            userinfoRequestDto.setHeadDto(headDto);
            userinfoRequestDto.setBodyDto(bodyDto);
        }
        return userinfoRequestDto;
    }

    // 页面加载
    private void load() {
        // The popup is created here, so its field stays null until load has run.
        errorWindow = new PopupWindowError(context); // 创建错误类窗体
        // Reads the cached object and casts it; a null result is handled by the no-cache branch
        // below.
        responseDto = (UserinfoResponseDto) FileUtils.getObject(this, "userinfo");
        // 从内存中获取 cookies
        if (null != WriteCookie.getHttpCookie() && !"".equals(WriteCookie.getHttpCookie())) {
            cookies = WriteCookie.getHttpCookie();
        } else {
            // 数据库获取 cookies
            cookies = DBUtils.getCookie(PersonalActivity.this);
        }

        // 设置手机号
        if (phoneCode != null) {
            txtPhone.setText(phoneCode);
        }
        imageUtils = new ImageUtils();
        // When the "login" preference is true, only the avatar and nickname are fetched from the
        // server. Otherwise the cached info decides: with none, both user info and avatar/nickname
        // are requested, and with cached role info, its status chooses the path.
        if (BaseApplication.sp.getBoolean("login", false)) {
            UserinfoRequestDto dto = getUserinfoRequestDto();
            ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
        } else {
            if (responseDto == null || "".equals(responseDto)) {
                UserinfoRequestDto dto = getUserinfoRequestDto();
                ServiceManager.getInstance().userInfo(cookies, this, null, dto);
                ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
            } else {
                UserinfoRequestDto dto = getUserinfoRequestDto();
                // 获取 userInfo
                if (responseDto.getRetBodyDto().getRoleInfo() != null && !"".equals(responseDto.getRetBodyDto().getRoleInfo())) {
                    if (responseDto.getRetBodyDto().getUserInfo() == null || "".equals(responseDto.getRetBodyDto().getUserInfo())) {
                    }
                    // Whenever cached role info exists, the avatar and nickname are requested
                    // before the status is examined. If the role info is absent, nothing is
                    // requested and only the phone is shown.
                    ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
                    if (responseDto.getRetBodyDto().getRoleInfo().getStatus() != null) {
                        // Status equal to AppConstants.two with "isupdateauth" false fills the
                        // views from the cache and preferences alone; with "isupdateauth" true the
                        // avatar and nickname are requested once more.
                        if ((AppConstants.two).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
                            if (BaseApplication.sp.getBoolean("isupdateauth", false)) {
                                ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
                            } else {
                                // setData, setVater and setNickname run in this order. The
                                // nickname from preferences, when non-empty, overwrites the one
                                // setData took from the cache.
                                setData();
                                setVater();
                                setNickname();
                            }
                        } else {
                            // Any other non-null status also refreshes the user info as well as
                            // the avatar and nickname.
                            ServiceManager.getInstance().userInfo(cookies, this, null, dto);
                            ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置用户头像
     */
    public void setVater() {
        // The avatar URL comes from the "vatarurl" preference. An empty value skips the download
        // and leaves the image view unchanged.
        String vaterText = BaseApplication.sp.getString("vatarurl", "");
        if (vaterText != null && !"".equals(vaterText)) {
            ImageUploadUtil.downloadPicture(vaterText, imgVatar, "", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 updates the screen; any other result, including a cancel, leaves
        // the views as they are.
        if (resultCode == 200) {
            boolean checkResult = BaseApplication.sp.getBoolean("isupdatevatar", false);
            // With "isupdatevatar" true, the avatar and nickname are fetched again from the server
            // and the stored URL is also reloaded. Otherwise the stored avatar URL and nickname
            // are simply re-applied.
            if (checkResult) {
                UserinfoRequestDto dto = getUserinfoRequestDto();
                ServiceManager.getInstance().getVaterandNickname(cookies, dto, PersonalActivity.this, imgVatar);
                setVater();
            } else {
                setVater();
                setNickname();
            }
        }
    }

    /**
     * 设置昵称
     */
    public void setNickname() {
        // An empty "nickname" preference leaves the current nickname text in place.
        if (!"".equals(BaseApplication.sp.getString("nickname", ""))) {
            txtNickname.setText(BaseApplication.sp.getString("nickname", ""));
        }
    }

    /**
     * 设认证状态和昵称
     */
    public void setData() { // 获取 userInfo
        // Re-reads the cache instead of trusting the field, so a newer "userinfo" object saved
        // since load is picked up.
        responseDto = (UserinfoResponseDto) FileUtils.getObject(this, "userinfo");
        if (null != responseDto && null != responseDto.getRetBodyDto()) {
            if (responseDto.getRetBodyDto().getRoleInfo() != null && !"".equals(responseDto.getRetBodyDto().getRoleInfo())) {
                // 设置认证角色类型
                if (null != responseDto.getRetBodyDto().getRoleInfo().getAccountType()) {
                    // identityType is overwritten only when the account type is non-null, so
                    // otherwise it keeps its previous value, initially 0.
                    identityType = responseDto.getRetBodyDto().getRoleInfo().getAccountType();
                }

                if (responseDto.getRetBodyDto().getRoleInfo().getStatus() != null) {
                    authStatus = responseDto.getRetBodyDto().getRoleInfo().getStatus();
                    // Mirrors the status into BaseApplication.editor under the key "status".
                    BaseApplication.editor.putInt("status", authStatus);
                    // The status is matched against AppConstants.zero to three. For example, with
                    // role name "R" and a status equal to AppConstants.one the label reads
                    // "(R)认证中". A value matching none of them leaves the previous label.
                    if ((AppConstants.zero).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
                        txtAuthState.setText("未认证");
                    } else if ((AppConstants.one).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
                        txtAuthState.setText("(" + responseDto.getRetBodyDto().getRoleInfo().getRoleName() + ")认证中");
                    } else if ((AppConstants.two).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
                        txtAuthState.setText("(" + responseDto.getRetBodyDto().getRoleInfo().getRoleName() + ")已认证");
                    } else if ((AppConstants.three).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
                        txtAuthState.setText("(" + responseDto.getRetBodyDto().getRoleInfo().getRoleName() + ")认证失败");
                    }
                }
            }
            // 获取 userInfo
            if (responseDto.getRetBodyDto().getUserInfo() != null && !"".equals(responseDto.getRetBodyDto().getUserInfo())) {
                // The cached nickname is applied only when it is non-empty, so an empty server
                // nickname does not blank the view.
                String nickname = responseDto.getRetBodyDto().getUserInfo().getNickname();
                if (nickname != null && !"".equals(nickname)) {
                    txtNickname.setText(nickname);
                }
            }
        }
    }

    /**
     * 构建 LoginRequestDto
     *
     * @return loginRequestDto
     */
    private LoginRequestDto getLoginRequestDto() {
        LoginRequestDto loginRequestDto = new LoginRequestDto();
        // Like the user-info builder, this returns a DTO with no header or body when the phone is
        // empty.
        if (phoneCode != null && !"".equals(phoneCode)) {
            RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "个人中心", phoneCode, 213213L, "退出登录", "1111111");

            LoginRequestDto.LoginRequestBodyDto bodyDto = loginRequestDto.new LoginRequestBodyDto();

            // The body carries only the phone as user code; the logout call sends nothing else
            // about the user.
            bodyDto.setUserCode(phoneCode);
            loginRequestDto.setBodyDto(bodyDto);
            loginRequestDto.setHeadDto(headDto);
        }
        return loginRequestDto;
    }

    /**
     * 获取用户中心界面展示的数据<br>
     * 发送请求
     */
    public void initDataForView() {
        EnterpriseDetailRequestDto dto = new EnterpriseDetailRequestDto();

        // The header phone is read fresh from UserInfor, while the body below uses the phoneCode
        // field captured in initView.
        RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "消息列表", UserInfor.getPhone(PersonalActivity.this), 213213L, "消息列表", "1111111");

        EnterpriseDetailRequestDto.EnterpriseDetailRequestBodyDto bodyDto = dto.new EnterpriseDetailRequestBodyDto();
        bodyDto.setUserCode(phoneCode);

        dto.setHeadDto(headDto);
        dto.setBodyDto(bodyDto);

        // The enterprise detail request is sent with the current cookie, this activity and the
        // code 300.
        ServiceManager.getInstance().initDataForView(cookies, dto, this, 300);
    }

    // 请求接口初始化个人资料
    public void iniPersonalAuth() {
        PersonalDetailRequestDto dto = new PersonalDetailRequestDto();

        // Mirrors initDataForView but builds a personal-detail request; this is the
        // failed-authentication path for a non-enterprise identity.
        RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "用户中心", UserInfor.getPhone(PersonalActivity.this), 213213L, "用户中心", "1111111");

        PersonalDetailRequestDto.PersonalDetailRequestBodyDto bodyDto = dto.new PersonalDetailRequestBodyDto();
        bodyDto.setUserCode(phoneCode);

        dto.setHeadDto(headDto);
        dto.setBodyDto(bodyDto);
        // 获取认证状态
        UserinfoResponseDto responseDto = (UserinfoResponseDto) FileUtils.getObject(PersonalActivity.this, "userinfo");
        (AppConstants.three).equals(responseDto.getRetBodyDto().getRoleInfo().getStatus());
        // The personal detail request is sent the same way as the enterprise one, with the current
        // cookie, this activity and the code 300.
        ServiceManager.getInstance().iniPersonalData(cookies, dto, this, 300);
    }
}
