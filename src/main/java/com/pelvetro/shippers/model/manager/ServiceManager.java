/*
 * Wraps the app's server calls behind one lazily created ServiceManager instance; each public
 * method hands a request to ApiProvider with a BaseCallback typed to the expected response class.
 * On success most callbacks check stateCode "200" and, for account calls, success "1". They then
 * update the calling screen and write shared state: preferences through BaseApplication.editor
 * ("login", "isRoleOpen", "status", "nickname", "vatarurl"), session cookies through DBUtils, push
 * tags through PushManager, and cached user objects through FileUtils. Some calls chain: a
 * successful upLoadPicture leads into vatar, and getVaterandNickname leads into downloadPicture.
 */
package com.pelvetro.shippers.model.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetro.shippers.bean.MessageListRequestDto;
import com.pelvetro.shippers.bean.MessageListResponseDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CarrierIntentOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderDetail;
import com.pelvetro.shippers.dataapi.bean.cargo.IntentOrderInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperConfirmOrderRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperConfirmOrderResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperIntentOrderListResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperRefuseOrderRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ShipperRefuseOrderResponse;
import com.pelvetro.shippers.dataapi.bean.login.LoginRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.LoginResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.MobileResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.RegisterRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.RegisterResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.ResetPassRequestDto;
import com.pelvetro.shippers.dataapi.bean.login.ResetPassResponseDto;
import com.pelvetro.shippers.dataapi.bean.login.UpdatePassRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetail;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetailRequest;
import com.pelvetro.shippers.dataapi.bean.order.CommonOrderDetailResponse;
import com.pelvetro.shippers.dataapi.bean.order.OrderUpdateStatusRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderUpdateStatusResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseInfo;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalInfo;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VaterNickNameRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.VaterandNicknameResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VersionUpdateResponseDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.vehicle.SeekVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.db.Dao;
import com.pelvetro.shippers.dto.responsedto.common.ImageResponseDto;
import com.pelvetro.shippers.dto.responsedto.common.RoleInfo;
import com.pelvetro.shippers.dto.responsedto.common.UserInfo;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.AESUtil;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.CaptchaDownTimer;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.ImageUtils;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.PushUtils;
import com.pelvetro.shippers.tools.VerifyUtil;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.ui.home.HomeActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;
import com.pelvetro.shippers.ui.login.RegisterActivity;
import com.pelvetro.shippers.ui.login.ResetPassActivity;
import com.pelvetro.shippers.ui.order.OrderDetailActivity;
import com.pelvetro.shippers.ui.order.WaitingOwenrAdapter;
import com.pelvetro.shippers.ui.personal.MessageDetailsActivity;
import com.pelvetro.shippers.ui.personal.OrdersMessageFragment;
import com.pelvetro.shippers.ui.personal.PersonalActivity;
import com.pelvetro.shippers.ui.personal.PersonalDataActivity;
import com.pelvetro.shippers.ui.personal.SystemMessageFragment;
import com.pelvetro.shippers.ui.personal.SystemSettingsActiviry;
import com.pelvetro.shippers.ui.personal.UpdatePassActivity;
import com.pelvetro.shippers.ui.personal.authentication.EnterpriseAuthActivity;
import com.pelvetro.shippers.ui.personal.authentication.PersonalAuthActivity;
import com.pelvetro.shippers.ui.vehicle.MapSearchVehicleActivity;
import com.pelvetro.shippers.widget.popup.PopupWindowError;
import com.baidu.android.pushservice.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class ServiceManager {
    /**
     * The single shared instance. It holds no other state, so every method works only from its
     * arguments and the global stores it writes.
     */
    private static ServiceManager serviceManger;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ServiceManager getInstance(){
        if (serviceManger == null) {
            serviceManger = new ServiceManager();
        }
        return serviceManger;
    }
    /**
     * Uploads an image with the session cookie. On stateCode "200" it deletes the local source
     * file and shows a toast. When the caller is the personal-data screen, it also sends the
     * uploaded file's server path as the new avatar through vatar, reusing the same cookie. A null
     * response body or a transport failure shows the failure toast, and in those cases the local
     * file is kept.
     */
    public void upLoadPicture(final String cookie, ImageRequestDto requestDto, final Activity activity, final File file) {
        ApiProvider.upLoadPicture(cookie, requestDto, new BaseCallback<ImageResponseDto>(ImageResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ImageResponseDto t) {
                if (t != null){
                    if ("200".equals(t.getStateCode())) {
                        // The file is deleted only after the server accepts it, so a rejected or
                        // failed upload leaves the file on disk and the upload can be retried.
                        if (file!=null){
                            file.delete();
                        }
                        if (activity != null) {
                            MyToast.shortToast(activity,"upLoadPicture图片上传成功");
                            // The screen is matched by the text of its class name rather than by
                            // instanceof, and the cast on the next line depends on this match.
                            if (activity.getClass().toString().contains("PersonalDataActivity")){
                                PersonalDataActivity personalDataActivity = (PersonalDataActivity)activity;
                                VaterNickNameRequestDto vaterNickNameRequestDto = new VaterNickNameRequestDto();
                                // The header carries the screen's phoneCode together with fixed
                                // literal arguments; the same phoneCode is also used as the body's
                                // pin.
                                RequestHeaderDto headDto = UserInfor.setHeader(personalDataActivity, "11111111", "个人中心", personalDataActivity.phoneCode, (long)1234, "上传用户头像", "1111111");
                                VaterNickNameRequestDto.VaterNickNameBodyRequestDto bodyDto = vaterNickNameRequestDto.new VaterNickNameBodyRequestDto();
                                bodyDto.setPin(personalDataActivity.phoneCode);
                                // Expects the upload response to contain at least one uploaded
                                // image and takes the path of the first one as the avatar address.
                                bodyDto.setMbiHeadAddress(t.getRetBodyDto().getListUploadImageDto().get(0).getFilePath());
                                vaterNickNameRequestDto.setHeadDto(headDto);
                                vaterNickNameRequestDto.setBodyDto(bodyDto);
                                // Chains into the avatar-update request, so one user action
                                // produces two server calls in sequence.
                                vatar(activity, cookie, vaterNickNameRequestDto);
                            }
                        }
                    }
                }else {
                    if ("图片上传失败"!=null){
                        MyToast.shortToast(activity, "图片上传失败");
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                // Transport failures end with the same failure toast as a null response, and no
                // avatar request is sent.
                MyToast.shortToast(activity, "图片上传失败");
            }
        });
    }

    /**
     * Sends the avatar address to the server. A reply of "200" with success "1" marks the avatar
     * as updated in preferences. Any other stateCode shows the server's message as a toast.
     * Transport failures are only logged. The callback reads t without a null check, so it expects
     * the callback to deliver a parsed body.
     */
    public void vatar(final Activity activity,String cookie,VaterNickNameRequestDto vaterNickNameRequestDto){
        ApiProvider.vater(cookie, vaterNickNameRequestDto, new BaseCallback<ImageResponseDto>(ImageResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ImageResponseDto t) {
                if ("200".equals(t.getStateCode())) {
                    if ("1".equals(t.getSuccess())) {
                        // Uses commit rather than apply, so the "isupdatevatar" flag is written to
                        // disk before the callback returns.
                        BaseApplication.editor.putBoolean("isupdatevatar",true).commit();
                    }
                    Log.e("TAG","vatar图片上传成功");
                }else {
                    MyToast.shortToast(activity,t.getStateMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Log.e("TAG","vatar图片上传失败");
            }
        });
    }
    /**
     * Downloads an image, saves it to external storage as vatartraUrl + ".jpeg" and shows the
     * decoded bitmap in imageView. For example, "vatarurl" becomes <external
     * storage>/vatarurl.jpeg. Passing an empty name makes the saved file temporary: it is deleted
     * after display, but only when imageView is not null.
     */
    public void downloadPicture(String url, final ImageView imageView, final String vatartraUrl) {
        ApiProvider.downLoadPicture(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                FileOutputStream os = null;
                File outFile = new File(Environment.getExternalStorageDirectory() + File.separator + vatartraUrl + ".jpeg");
                // The parent folders are created only when the target file is missing; an existing
                // file is simply overwritten by the stream below.
                if (!outFile.exists()) {
                    outFile.getParentFile().mkdirs();
                }
                // Write errors are only printed. The bitmap is decoded from the in-memory bytes
                // rather than from the file, so the image still appears even when saving fails.
                try {
                    os = new FileOutputStream(outFile);
                    os.write(binaryData, 0, binaryData.length);
                    os.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally so that a failed write does not leave the
                    // file handle open; close errors are only printed.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // decodeByteArray returns null when the bytes are not an image, and both branches
                // below then leave the view unchanged.
                Bitmap bm = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                if (imageView != null) {
                    ImageUtils imageUtils = new ImageUtils();
                    // avatar views get a round bitmap
                    if (imageView.toString().contains("vatar")) {
                        // The avatar check reads the view's toString text, and the rounding
                        // happens only for views whose text contains "vatar".
                        if (bm != null) {
                            bm = imageUtils.toRoundBitmap(bm);
                            imageView.setImageBitmap(bm);
                        }
                    } else {
                        if (bm != null) {
                            imageView.setImageBitmap(bm);
                        }
                    }

                    // An empty name gives the file ".jpeg" at the storage root, which is removed
                    // here once the bitmap has been shown.
                    if ("".equals(vatartraUrl)){
                        if (outFile.exists()){
                            outFile.delete();
                        }
                    }
                }
            }


            @Override
            @Deprecated
            public void onFailure(int statusCode, Throwable error, String content) {
                super.onFailure(statusCode, error, content);
            }
        });
    }

    /**
     * Asks the server for the newest edition and compares it with this app's versionCode.
     * HomeActivity takes precedence: when it is given, it is checked and stays silent if the app
     * is current. Only when it is null is the settings screen checked, and that screen shows a
     * toast when the app is up to date. When both screens are null, nothing happens.
     */
    public void versionUpdate(final HomeActivity activity, final SystemSettingsActiviry systemSettingsActiviry) {
        ApiProvider.versionUpdate(new BaseCallback<VersionUpdateResponseDto>(VersionUpdateResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, VersionUpdateResponseDto t) {
                if ( t != null){
                    if (t.getRetBodyDto() != null) {
                        try {
                            if (activity !=null){
                                PackageManager packageManager = activity.getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                                int currentVersionCode = packageInfo.versionCode;
                                // Example: a server edition of 12 against a versionCode of 10
                                // calls update with the body. An edition of 10 or less, or a null
                                // edition, does nothing here.
                                if (t.getRetBodyDto().getEdition() != null && t.getRetBodyDto().getEdition() > currentVersionCode) {
                                    activity.update(t.getRetBodyDto());
                                }
                            }else if (systemSettingsActiviry != null){
                                PackageManager packageManager = systemSettingsActiviry.getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageInfo(systemSettingsActiviry.getPackageName(), 0);
                                int currentVersionCode = packageInfo.versionCode;
                                if (t.getRetBodyDto().getEdition() != null && t.getRetBodyDto().getEdition() > currentVersionCode) {
                                    systemSettingsActiviry.update(t.getRetBodyDto());
                                }else {
                                    MyToast.shortToast(systemSettingsActiviry,"当前已是最新版本");
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A transport failure is ignored, so the version check fails silently.
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }


    /**
     * Logs the user in. It first dismisses the progress UI. On stateCode "200" with success "1" it
     * syncs push tags, stores role flags, saves the cookies, sets the "login" flag, caches the
     * user with an encrypted userCode plus the response head, and then finishes the screen. A
     * non-200 reply shows the server's message through errorPrompt. A reply of "200" without
     * success "1" only dismisses the progress UI.
     */
    public void login(final String cookie,final LoginActivity activity, LoginRequestDto loginRequestDto) {
        ApiProvider.login(cookie, loginRequestDto, new BaseCallback<LoginResponseDto>(LoginResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, LoginResponseDto t) {
                if (t != null){
                    if (activity != null){
                        activity.dismiss();
                    }
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            String username ="";
                            // Reads every row of the local "message" table. The Dao is built from
                            // activity, so this branch needs a non-null screen even though the
                            // dismiss call above checks for null.
                            Cursor messageCursor = new Dao(activity).selectValue("message", null, null, null,
                                    null);
                            if (messageCursor != null && messageCursor.getCount() > 0) {
                                // Column 1 holds a user code and column 2 an on/off value. Each
                                // row that does not match the logged-in code sets that user's tags
                                // again. The matching row sets or deletes tags according to its
                                // value and ends the loop. Example: rows [A, B] with a login as B
                                // and B's value "0": row A sets B's tags, then row B deletes the
                                // tags built from UserInfor.getPhone.
                                while (messageCursor.moveToNext()) {
                                    username = messageCursor.getString(1);
                                    String phone = t.getRetBodyDto().getUserInfo().getUserCode();
                                    if (phone.equals(username)) {
                                        String isOpen = messageCursor.getString(2);
                                        if ("1".equals(isOpen)) {
                                            List<String> tagsList = PushUtils.getTagsList(t.getRetBodyDto()
                                                    .getUserInfo().getUserCode());
                                            PushManager.setTags(activity.getApplicationContext(),
                                                    tagsList);
                                        } else {
                                            List<String> tagsList = PushUtils.getTagsList(UserInfor.getPhone(activity));
                                            PushManager.delTags(activity, tagsList);
                                        }
                                        break;
                                    } else {
                                        List<String> tagsList = PushUtils.getTagsList(t.getRetBodyDto()
                                                .getUserInfo().getUserCode());
                                        PushManager.setTags(activity.getApplicationContext(),
                                                tagsList);
                                    }
                                }
                            } else {
                                // With no rows, or a null cursor, the logged-in user's tags are
                                // always set.
                                List<String> tagsList = PushUtils.getTagsList(t.getRetBodyDto().getUserInfo()
                                        .getUserCode());
                                PushManager.setTags(activity.getApplicationContext(), tagsList);
                            }
                            if (messageCursor != null) {
                                messageCursor.close();
                            }

                            // When mrStatus equals 880001, "isRoleOpen" is committed as true and
                            // "isRoleOpens" is put as 880001. Otherwise only "isRoleOpens" is put,
                            // as 880002. The "isRoleOpens" puts have no commit of their own and
                            // are written by the next commit on the same shared editor, at
                            // "status" or "login".
                            if (t.getRetBodyDto().getRoleInfo() != null) {
                                if (t.getRetBodyDto().getRoleInfo().getMrStatus() != null
                                        && t.getRetBodyDto().getRoleInfo().getMrStatus()==880001) {
                                    BaseApplication.editor.putBoolean("isRoleOpen",true).commit();
                                    BaseApplication.editor.putInt("isRoleOpens",880001);
                                }else {
                                    BaseApplication.editor.putInt("isRoleOpens",880002);
                                }
                                if (t.getRetBodyDto().getRoleInfo().getStatus() != null) {
                                    BaseApplication.editor.putInt("status", t.getRetBodyDto().getRoleInfo().getStatus()).commit();
                                }
                            }
                            // Stores the session cookies from this response's headers, so later
                            // calls that pass a cookie can reuse this login.
                            DBUtils.setCookie(activity, headers);
                            BaseApplication.editor.putBoolean("login",true).commit();
                            UserinfoResponseDto responseDto = new UserinfoResponseDto();
                            UserinfoResponseDto.UserinfoResponseBodyDto responseBodyDto = responseDto.new UserinfoResponseBodyDto();
                            UserInfo userInfo = t.getRetBodyDto().getUserInfo();
                            RoleInfo roleInfo = t.getRetBodyDto().getRoleInfo();

                            // The cached userCode is replaced with its AESUtil.encrypt output. If
                            // encryption throws, the plain code is cached instead and the success
                            // toast, which sits after encrypt inside the try, is skipped.
                            String result = null;
                            try {
                                result = AESUtil.encrypt("phone", t.getRetBodyDto().getUserInfo().getUserCode());
                                userInfo.setUserCode(result);
                                MyToast.shortToast(activity,t.getStateMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            responseBodyDto.setRoleInfo(roleInfo);
                            responseBodyDto.setUserInfo(userInfo);
                            responseDto.setRetBodyDto(responseBodyDto);
                            // Saves a UserinfoResponseDto built from the login body under
                            // "userinfo", the same key that register, resetPass and userInfo
                            // write. The response head is saved separately.
                            FileUtils.saveObject(activity,"userinfo",responseDto);
                            FileUtils.saveObject(activity,"RetHeadDto",t.getRetHeadDto());
                            if (activity != null){
                                activity.finish();
                            }
                        }
                    }else {
                        if (activity != null) {
                            activity.errorPrompt(t.getStateMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                Log.e("TAG", "msg=============="+msg);
                Log.e("TAG", statusCode+"");
                if (activity != null){
                    activity.dismiss();
                    MyToast.shortToast(activity,"您的网络状况不是很好,请检查网络");
                }
            }
        });
    }


    /**
     * Logs the user out. On stateCode "200" with success "1" it finishes the personal screen,
     * deletes the stored cookies, and removes the push tags built from the stored phone. All of
     * this happens only when the screen is non-null. Failures and other replies change nothing.
     */
    public void logOut(String cookie,LoginRequestDto loginRequestDto, final PersonalActivity activity) {
        ApiProvider.logOut(cookie, loginRequestDto, new BaseCallback<ResponseDto>(ResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ResponseDto t) {
                if (t != null){
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            if (activity != null){
                                activity.finish();
                                DBUtils.deleteCookie(activity);
                                List<String> tagsList = PushUtils.getTagsList(UserInfor.getPhone(activity));
                                PushManager.delTags(activity.getApplicationContext(), tagsList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Requests a registration SMS code. On stateCode "200" with a body, it starts a 60-second
     * countdown on typeFaceText and hands the server's code to the screen. It then attaches a
     * VerifyUtil to edittext whether or not a body came back. A non-200 reply goes to errorPrompt.
     * The activity is used without a null check.
     */
    public void getCaptcha(MobileRequestDto requestDto, final RegisterActivity activity, final EditText edittext, final TextView typeFaceText) {
        ApiProvider.getCaptcha(requestDto, new BaseCallback<MobileResponseDto>(MobileResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MobileResponseDto t) {
                if(t != null){
                    if ("200".equals(t.getStateCode())) {
                        CaptchaDownTimer countDownTimer = null;
                        if (t.getRetBodyDto() != null){
                            if (countDownTimer == null) {
                                // The countdown lasts 1000 * 60 = 60000 ms and ticks every 1000
                                // ms, which gives 60 one-second updates.
                                countDownTimer = new CaptchaDownTimer(1000 * 60, 1000,typeFaceText);
                            }
                            countDownTimer.start();
                            activity.setCode(t.getRetBodyDto().getCode());
                        }
                        new VerifyUtil(activity,edittext);
                    }else {
                        activity.errorPrompt(t.getStateMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Registers a new account and, on stateCode "200" with success "1", stores the session the
     * same way login does. Unlike login, it does not sync push tags, store role flags or save the
     * response head, and it sets the "login" flag before saving the cookies. It ends by closing
     * the activities tracked by ActivityDownUtil instead of finishing only this screen.
     */
    public void register(String cookie,final RegisterActivity activity, RegisterRequestDto registerRequestDto) {
        ApiProvider.register(cookie, registerRequestDto, new BaseCallback<RegisterResponseDto>(RegisterResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RegisterResponseDto t) {
                if (t != null){
                    if (activity != null){
                        activity.dismiss();
                    }
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            BaseApplication.editor.putBoolean("login",true).commit();
                            DBUtils.setCookie(activity, headers);
                            UserinfoResponseDto responseDto = new UserinfoResponseDto();
                            UserinfoResponseDto.UserinfoResponseBodyDto responseBodyDto = responseDto.new UserinfoResponseBodyDto();
                            UserInfo userInfo = t.getRetBodyDto().getUserInfo();
                            RoleInfo roleInfo = t.getRetBodyDto().getRoleInfo();

                            String result = null;
                            // As in login, a failing encryption leaves the plain userCode in the
                            // cache and skips the success toast.
                            try {
                                result = AESUtil.encrypt("phone", t.getRetBodyDto().getUserInfo().getUserCode());
                                userInfo.setUserCode(result);
                                MyToast.shortToast(activity,t.getStateMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            responseBodyDto.setRoleInfo(roleInfo);
                            responseBodyDto.setUserInfo(userInfo);
                            responseDto.setRetBodyDto(responseBodyDto);
                            FileUtils.saveObject(activity,"userinfo",responseDto);
                            // The getInstance results are discarded; closeActivity and clear are
                            // called statically, closing the tracked activities and then emptying
                            // the tracked set.
                            ActivityDownUtil.getInstance();
                            ActivityDownUtil.closeActivity();
                            ActivityDownUtil.getInstance();
                            ActivityDownUtil.clear();
                        }
                    }else {
                        if (activity != null){
                            activity.errorPrompt(t.getStateMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                // A transport failure shows the network toast and dismisses the progress UI.
                if (activity != null){
                    MyToast.shortToast(activity,"您的网络状况不是很好,请检查网络");
                    activity.dismiss();
                }
            }
        });
    }

    /**
     * Works the same way as getCaptcha but uses the reset-password endpoint and ResetPassActivity:
     * a 60-second countdown on typeFaceText, the server code passed to setCode, and a VerifyUtil
     * on edittext.
     */
    public void getResetCaptcha(final MobileRequestDto requestDto, final ResetPassActivity activity, final EditText edittext, final TextView typeFaceText) {
        ApiProvider.getResetCaptcha(requestDto, new BaseCallback<MobileResponseDto>(MobileResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MobileResponseDto t) {
                if(t != null){
                    if ("200".equals(t.getStateCode())) {
                        CaptchaDownTimer countDownTimer = null;
                        if (t.getRetBodyDto() != null){
                            if (countDownTimer == null) {
                                countDownTimer = new CaptchaDownTimer(1000 * 60, 1000,typeFaceText);
                            }
                            countDownTimer.start();
                            activity.setCode(t.getRetBodyDto().getCode());
                        }
                        new VerifyUtil(activity,edittext);
                    }else {
                        activity.errorPrompt(t.getStateMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Resets the password. On success it logs the user in directly: it sets "login", saves the
     * cookies, caches the user with an encrypted userCode, and closes the tracked activities.
     * Unlike register, the whole success block runs only when the screen is non-null.
     */
    public void resetPass(String cookie,final ResetPassActivity activity, ResetPassRequestDto resetPassRequestDto, final PopupWindowError errorWindow, final EditText et_pass) {
        ApiProvider.resetPass(cookie, resetPassRequestDto, new BaseCallback<ResetPassResponseDto>(ResetPassResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ResetPassResponseDto t) {
                if (t != null){
                    if (activity != null){
                        activity.dismiss();
                    }

                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            if (activity != null){
                                BaseApplication.editor.putBoolean("login",true).commit();
                                DBUtils.setCookie(activity, headers);
                                UserinfoResponseDto responseDto = new UserinfoResponseDto();
                                UserinfoResponseDto.UserinfoResponseBodyDto responseBodyDto = responseDto.new UserinfoResponseBodyDto();
                                UserInfo userInfo = t.getRetBodyDto().getUserInfo();
                                RoleInfo roleInfo = t.getRetBodyDto().getRoleInfo();

                                String result = null;
                                try {
                                    // As in login, an encryption error keeps the plain userCode
                                    // and skips the success toast.
                                    result = AESUtil.encrypt("phone", t.getRetBodyDto().getUserInfo().getUserCode());
                                    userInfo.setUserCode(result);
                                    MyToast.shortToast(activity,t.getStateMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseBodyDto.setRoleInfo(roleInfo);
                                responseBodyDto.setUserInfo(userInfo);
                                responseDto.setRetBodyDto(responseBodyDto);
                                FileUtils.saveObject(activity,"userinfo",responseDto);
                                ActivityDownUtil.getInstance();
                                ActivityDownUtil.closeActivity();
                                ActivityDownUtil.getInstance();
                                ActivityDownUtil.clear();
                            }
                        }
                    }else {
                        if (activity != null) {
                            activity.errorPrompt(t.getStateMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                if (activity != null){
                    activity.dismiss();
                    MyToast.shortToast(activity,"您的网络状况不是很好,请检查网络");
                }
            }
        });
    }

    /**
     * Changes the password. On stateCode "200" with success "1" it shows a toast, closes every
     * tracked activity, deletes the stored cookies, and opens LoginActivity from this screen, so
     * the next request has to log in again. A non-200 reply goes to errorPrompt, and a transport
     * failure shows the network toast.
     */
    public void updatePass(String cookie,final UpdatePassActivity activity, UpdatePassRequestDto updatePassRequestDto, final PopupWindowError errorWindow) {
        ApiProvider.updatePass(cookie, updatePassRequestDto, new BaseCallback<ResponseDto>(ResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ResponseDto t) {
                if (t != null) {
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            if (activity != null){
                                MyToast.shortToast(activity,"修改密码已成功,请您重新登录!");
                                ActivityDownUtil.getInstance();
                                // The activities are closed and the cookies deleted before the
                                // login screen is started. The Intent is launched from a screen
                                // that is already being closed, so the login screen is left as the
                                // new entry point.
                                ActivityDownUtil.closeAllActivity();
                                ActivityDownUtil.getInstance();
                                ActivityDownUtil.clear();
                                DBUtils.deleteCookie(activity);
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }else {
                        if (activity != null) {
                            activity.errorPrompt(t.getStateMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                if (activity != null){
                    MyToast.shortToast(activity,"您的网络状况不是很好,请检查网络");
                }
            }
        });
    }


    /**
     * Refreshes the profile. On stateCode "200" with success "1" it clears the "login" flag, which
     * login, register and resetPass set to true, and updates the role preferences. When the
     * personal screen is given, it caches the whole response under "userinfo" with an encrypted
     * userCode and tells the screen to redraw.
     */
    public void userInfo(String cookie,final PersonalActivity activity, final MessageDetailsActivity messageDetailsActivity, UserinfoRequestDto userinfoRequestDto) {
        ApiProvider.userInfo(cookie, userinfoRequestDto, new BaseCallback<UserinfoResponseDto>(UserinfoResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserinfoResponseDto t) {
                if (t != null){
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            BaseApplication.editor.putBoolean("login",false).commit();
                            if (t.getRetBodyDto().getRoleInfo() != null) {
                                if (t.getRetBodyDto().getRoleInfo().getMrStatus() != null) {
                                    // There is no else branch here. An mrStatus other than 880001
                                    // leaves any earlier "isRoleOpen" value as it was, and
                                    // "isRoleOpens" is not touched.
                                    if (t.getRetBodyDto().getRoleInfo().getMrStatus()== 880001) {
                                        BaseApplication.editor.putBoolean("isRoleOpen",true).commit();
                                    }
                                }
                                if (t.getRetBodyDto().getRoleInfo().getStatus() !=null) {
                                    BaseApplication.editor.putInt("status", t.getRetBodyDto().getRoleInfo().getStatus()).commit();
                                }
                            }
                            if (activity != null){
                                UserinfoResponseDto.UserinfoResponseBodyDto retBodyDto = t.getRetBodyDto();
                                UserInfo userInfo = retBodyDto.getUserInfo();
                                String result = null;
                                try {
                                    // If encryption fails, the plain code is cached, as in login.
                                    result = AESUtil.encrypt("phone", userInfo.getUserCode());
                                    userInfo.setUserCode(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                retBodyDto.setUserInfo(userInfo);
                                t.setRetBodyDto(retBodyDto);
                                FileUtils.saveObject(activity,"userinfo",t);
                                if (activity != null){
                                    activity.setData();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Saves the new nickname on the server. On stateCode "200" with success "1", and only when the
     * screen is non-null, it stores nickNamed under "nickname" locally. A transport failure shows
     * the network toast only when the message text contains "refused"; any other failure stays
     * silent.
     */
    public void setNickName(final String cookie,final PersonalDataActivity activity, VaterNickNameRequestDto vaterNickNameRequestDto, final String nickNamed) {
        ApiProvider.setNickName(cookie, vaterNickNameRequestDto, new BaseCallback<ResponseDto>(ResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ResponseDto t) {
                if (t != null){
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            if (activity != null) {
                                BaseApplication.editor.putString("nickname",nickNamed).commit();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                if(msg != null && !"".equals(msg)){
                    if (msg.contains("refused")){
                        if (activity != null){
                            MyToast.shortToast(activity,"您的网络状况不是很好,请检查网络");
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the nickname and the avatar URL. It stores the nickname, using "" when it is null, and
     * asks the screen to show it. A non-empty avatar URL is stored under "vatarurl" and downloaded
     * into ll_header_contanier; an empty or null URL is stored as "". All of this needs stateCode
     * "200", success "1" and a non-null screen.
     */
    public void getVaterandNickname(String cookie,UserinfoRequestDto userinfoRequestDto, final PersonalActivity activity, final ImageView ll_header_contanier) {
        ApiProvider.getVaterandNickname(cookie, userinfoRequestDto, new BaseCallback<VaterandNicknameResponseDto>(VaterandNicknameResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, VaterandNicknameResponseDto t) {
                if (t != null){
                    // 获取返回码
                    if ("200".equals(t.getStateCode())) {
                        if ("1".equals(t.getSuccess())) {
                            if (activity != null) {
                                if (t.getRetBodyDto().getNickName() != null) {
                                    BaseApplication.editor.putString("nickname",t.getRetBodyDto().getNickName()).commit();
                                }else {
                                    BaseApplication.editor.putString("nickname","").commit();
                                }
                                activity.setNickname();
                                if (t.getRetBodyDto().getHeadProtrait() != null && !"".equals(t.getRetBodyDto().getHeadProtrait())){
                                    BaseApplication.editor.putString("vatarurl",t.getRetBodyDto().getHeadProtrait()).commit();
                                    Log.e("YQ_TAG","AppConstants.VATARURL = "+t.getRetBodyDto().getHeadProtrait());
                                    // The non-empty file name "vatarurl" makes downloadPicture
                                    // keep the image as <external storage>/vatarurl.jpeg instead
                                    // of deleting it after display.
                                    ServiceManager.getInstance().downloadPicture(t.getRetBodyDto().getHeadProtrait(), ll_header_contanier, "vatarurl");
                                }else {
                                    BaseApplication.editor.putString("vatarurl","").commit();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Fetches the enterprise details and opens EnterpriseAuthActivity with them, without checking
     * stateCode. The info is placed in a bundle as "enterpriseInfo", and status is put straight on
     * the intent as "Statuscode". A transport failure opens nothing.
     */
    public void initDataForView(String cookie, EnterpriseDetailRequestDto enterpriseDetailRequestDto, final BaseActivity activity, final int status) {
        ApiProvider.enterpriseDetail(cookie, enterpriseDetailRequestDto, new BaseCallback<EnterpriseDetailResponseDto>(EnterpriseDetailResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, EnterpriseDetailResponseDto t) {
                EnterpriseInfo enterpriseInfo = t.getRetBodyDto();
                Intent intent = new Intent(activity,EnterpriseAuthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("enterpriseInfo",enterpriseInfo);
                intent.putExtra("Statuscode",status);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }


    /**
     * Does the same for personal details and PersonalAuthActivity. Here status goes into the
     * bundle; because putExtras copies the bundle into the intent, the receiver reads "Statuscode"
     * the same way in both methods.
     */
    public void iniPersonalData(String cookie, PersonalDetailRequestDto personalDetailRequestDto, final BaseActivity activity, final int status) {
        ApiProvider.personalDetail(cookie, personalDetailRequestDto, new BaseCallback<PersonalDetailResponseDto>(PersonalDetailResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, PersonalDetailResponseDto t) {
                PersonalInfo personalInfo = t.getRetBodyDto();
                Intent intent = new Intent(activity,PersonalAuthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("personalInfo",personalInfo);
                bundle.putInt("Statuscode",status);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }


    /**
     * Loads a message list and gives the body to one fragment, without checking stateCode. The
     * orders fragment takes precedence when both are given, and a null orders fragment sends the
     * list to the system fragment.
     */
    public void messageList(String cookie,final OrdersMessageFragment ordersMessageFragment, final SystemMessageFragment systemMessageFragment,MessageListRequestDto messageListRequestDto) {
        ApiProvider.messageList(cookie, messageListRequestDto, new BaseCallback<MessageListResponseDto>(MessageListResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MessageListResponseDto t) {
                if (ordersMessageFragment != null){
                    ordersMessageFragment.setAdapter(t.getRetBodyDto());
                }else if (systemMessageFragment != null){
                    systemMessageFragment.setAdapter(t.getRetBodyDto());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {

            }
        });
    }

    /**
     * Loads an intent-order detail. On "200" the order screen copies the detail into its common
     * order model and redraws. If there is no order screen, the message screen shows only the
     * detail's rpoState. Non-200 replies and transport failures show long toasts through the order
     * screen argument.
     */
    public void shipperIntentOrderDetail(String cookie, ShipperIntentOrderDetailRequest detailsRequestDto,
                                         final OrderDetailActivity activity, final MessageDetailsActivity messageDeitlsActivity) {
        ApiProvider.shipperIntentOrderDetail(cookie, detailsRequestDto, new BaseCallback<ShipperIntentOrderDetailResponse>(ShipperIntentOrderDetailResponse.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShipperIntentOrderDetailResponse t) {
                String stateCode = t.getStateCode();
                if ("200".equals(stateCode)) {
                    IntentOrderDetail dto = t.getRetBodyDto();
                    if (activity != null) {
                        activity.copyValuesFromIntentOrderToCommonOrder(dto);
                        activity.setAllValuesForTextViews();
                    } else if (messageDeitlsActivity != null) {
                        messageDeitlsActivity.setTextContent(dto.getRpoState());
                        Log.e("TAG","getRpoState = "+dto.getRpoState());
                    }
                } else {
                    MyToast.longToast(activity, "查询订单详情失败,失败原因是"
                            + t.getStateMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "查询订单详情失败, 建议重新登录再次操作.");
            }
        });
    }

    /**
     * Refuses an order. On "200" the screen is marked as refused and given result code 200, so the
     * calling screen can tell that the order changed. The screen is used without a null check.
     */
    public void orderRefuse(String cookie, ShipperRefuseOrderRequest refuseRequest, final OrderDetailActivity activity) {
        ApiProvider.shipperRefuseOrder(cookie, refuseRequest, new BaseCallback<ShipperRefuseOrderResponse>(ShipperRefuseOrderResponse.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShipperRefuseOrderResponse t) {
                if ("200".equals(t.getStateCode())) {
                    activity.setRefuse();
                    activity.setResult(200);

                } else {
                    MyToast.longToast(activity, "货主拒绝订单失败,原因是" + t.getStateMessage());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "货主拒绝订单失败, 建议重新登录再次操作.");

            }
        });
    }

    /**
     * Confirms an order. On "200" a non-null screen is marked as accepted and given result code
     * 200. Any other stateCode shows the server's message in a long toast.
     */
    public void orderConfirm(String cookie, ShipperConfirmOrderRequest orderRequest, final OrderDetailActivity activity) {
        ApiProvider.shipperConfirmOrder(cookie, orderRequest, new BaseCallback<ShipperConfirmOrderResponse>(ShipperConfirmOrderResponse.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShipperConfirmOrderResponse t) {
                if ("200".equals(t.getStateCode())) {
                    if (activity != null){
                        activity.setAccept();
                        activity.setResult(200);
                    }

                } else {
                    MyToast.longToast(activity, "货主确认订单失败,原因是" + t.getStateMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "货主确认订单失败, 建议重新登录再次操作.");
            }
        });
    }

    public void updateOrderStatus(String cookie,
                                  OrderUpdateStatusRequestDto updateOrderStatusRequestDto,
                                  final OrderDetailActivity activity, final MessageDetailsActivity messageDetailsActivity) {
        // The callback is built before the request is sent. On "200" it returns result 200 and
        // finishes whichever screen was given, checking the order screen first and then the
        // message screen. Otherwise it toasts through the order screen.
        BaseCallback<OrderUpdateStatusResponseDto> callback = new BaseCallback<OrderUpdateStatusResponseDto>(OrderUpdateStatusResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderUpdateStatusResponseDto dto) {
                if ("200".equals(dto.getStateCode())) {
                    if (activity != null){
                        activity.setResult(200);
                        activity.finish();
                    }else if (messageDetailsActivity != null){
                        messageDetailsActivity.setResult(200);
                        messageDetailsActivity.finish();
                    }

                } else {
                    MyToast.longToast(activity, "更新订单订单状态失败,失败原因是" + dto.getStateMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "更新订单订单状态失败, 建议重新登录再次操作.");
            }
        };
        ApiProvider.updateOrder(cookie, updateOrderStatusRequestDto, callback);
    }

    /**
     * Loads a carrier order detail and writes it straight into the order screen's
     * commonOrderDetail field before redrawing. On "200" it also puts the publish status under
     * "vehiclerelmode".
     */
    public void QueryCarrierOrderDetail(String cookie, CarrierIntentOrderDetailRequest carrierIntentOrderDetailRequest,
                                        final OrderDetailActivity activity, MessageDetailsActivity detailsActivity) {
        BaseCallback<CarrierIntentOrderDetailResponse> callBack = new BaseCallback<CarrierIntentOrderDetailResponse>(CarrierIntentOrderDetailResponse.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CarrierIntentOrderDetailResponse t) {
                String stateCode = t.getStateCode();
                if ("200".equals(stateCode)) {
                    CommonOrderDetail dto = t.getRetBodyDto().getData();
                    // This put has no commit or apply, so the value reaches storage only when a
                    // later commit on the same shared editor runs.
                    BaseApplication.editor.putString("vehiclerelmode",dto.getPublishStatus());
                    activity.commonOrderDetail = dto;
                    activity.setAllValuesForTextViews();
                } else {
                    MyToast.longToast(activity, "查询订单详情失败,原因是" + t.getStateMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "查询订单详情失败, 建议重新登录再次操作.");
            }
        };
        ApiProvider.queryCarrierIntentOrderDetail(cookie, carrierIntentOrderDetailRequest, callBack);
    }

    /**
     * Loads the orders waiting for the shipper's confirmation into a list owned by the caller. The
     * progress dialog is dismissed first on both success and failure. A reply of "200" with a null
     * adapter takes the toast branch as well.
     */
    public void queryShipperIntentOrderList(String cookie, ShipperIntentOrderListRequest orderListRequest, final Context context, final List<IntentOrderInfo> intentOrderInfos,
                                            final WaitingOwenrAdapter adapter, final AlertDialog pd) {

        ApiProvider.queryShipperIntentOrderList(cookie, orderListRequest, new BaseCallback<ShipperIntentOrderListResponse>(ShipperIntentOrderListResponse.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, ShipperIntentOrderListResponse t) {

                String stateCode = t.getStateCode();
                if (pd != null) {
                    pd.dismiss();
                }
                if ("200".equals(stateCode) && adapter != null) {
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this same list object. A null server list leaves it empty, and
                    // the adapter is still notified.
                    intentOrderInfos.clear();
                    if (t.getRetBodyDto().getList() != null){
                        intentOrderInfos.addAll(t.getRetBodyDto().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.longToast(context, "待我确认订单列表查询失败, 失败原因是"
                            + t.getStateMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }


    /**
     * Fills the caller's vehicle list from a search. On "200" it clears the list, adds the
     * results, and redraws the map overlays. A null body leaves the list empty and skips the
     * overlay refresh, so the zero-results toast is shown instead.
     */
    public void queryMapVehicle(String cookie, SeekVehicleListRequest requestDto, final MapSearchVehicleActivity activity, final List<VehicleInfo> vehicleList) {
        ApiProvider.seekVehicleList(cookie, requestDto, new BaseCallback<SeekVehicleListResponse>(SeekVehicleListResponse.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, SeekVehicleListResponse t) {
                String stateCode = t.getStateCode();
                if ("200".equals(stateCode)) {
                    vehicleList.clear();
                    if (t.getRetBodyDto() != null){
                        vehicleList.addAll(t.getRetBodyDto());
                        activity.addMapOverlayFromList();
                    }
                    // This also covers a non-null but empty body: overlays are redrawn from the
                    // empty list, and then the zero-results toast appears.
                    if (vehicleList.size() == 0) {
                        MyToast.longToast(activity, "寻找车源列表查询结果为0条数据,请稍后再试!");
                    }
                } else {
                    MyToast.longToast(activity, "寻找车源列表查询失败, 失败原因"
                            + t.getStateMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "寻找车源列表查询失败, 建议重新登录再次操作.");
            }
        });
    }
    /**
     * 查询通用订单详情
     */
    public void queryCommonOrderDetai(String cookie, final OrderDetailActivity activity, CommonOrderDetailRequest requestDto) {


        // Does not check stateCode. When the body's data is non-null, it stores the data on the
        // screen, redraws the screen, and passes rdiOrderState to vehicleCheChan. Null data
        // changes nothing, and a transport failure shows a long toast.
        ApiProvider.queryCommonOrderDetail(cookie, requestDto, new BaseCallback<CommonOrderDetailResponse>(CommonOrderDetailResponse.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, CommonOrderDetailResponse t) {
               if (t.getRetBodyDto().getData()!= null){
                   activity.commonOrderDetail = t.getRetBodyDto().getData();
                   activity.setAllValuesForTextViews();
                   activity.vehicleCheChan(t.getRetBodyDto().getData().getRdiOrderState());
               }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String msg) {
                MyToast.longToast(activity, "查询订单详情失败, 建议重新登录再次操作.");
            }
        });
    }
}
