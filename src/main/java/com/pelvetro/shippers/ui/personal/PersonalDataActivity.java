/*
 * Shows the signed-in user's nickname and avatar and lets the user change both. initView binds the
 * views, chooses a cookie (in-memory first, then the database), fills the nickname from shared
 * preferences and loads the saved avatar URL. A nickname edit goes through a dialog that checks
 * the input and sends it with ServiceManager.setNickName. An avatar change follows this chain:
 * popup choice, then camera or gallery, then the crop activity, then a round preview, then a JPEG
 * on external storage, then upload, then updateHeaderPhotoPath. onActivityResult routes each step
 * by request code, and the fields photoFile, file, bitmap and headerPhotoPath carry state from one
 * step to the next.
 */
package com.pelvetro.shippers.ui.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.bean.response.UploadImageDto;
import com.pelvetro.shippers.bean.response.UploadImageResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VaterNickNameRequestDto;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.SimpleBaseCallBack;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.popup.PopupWindowError;
import com.pelvetro.shippers.widget.popup.SelectPicPopupWindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 *   Function: 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout btnBack;
    private TextView txtTitle;
    private RelativeLayout relativeVatar;
    private RelativeLayout relativeNickname;
    private ImageView imgVatar;
    private TextView txtNickname;

    private PopupWindowError errorWindow;
    private SelectPicPopupWindow popupWindow;

    /**
     * Camera output target, created in fecthFromCamear. onActivityResult checks that it exists,
     * and setPicToView deletes it once a crop result arrives.
     */
    private File photoFile;
    /**
     * JPEG written from the cropped bitmap in setPicToView and then uploaded.
     */
    private File file;
    private Bitmap bitmap;
    /**
     * Id of the last clicked view, written by both onClick and itemsOnClick.
     */
    private int id;
    /**
     * Starts from the "nickname" preference when that value is non-empty, otherwise stays null.
     * The dialog replaces it on a valid entry and uses it to prefill the input.
     */
    private String nickname;//昵称
    private UserinfoResponseDto responseDto;//个人信息
    public String phoneCode;
    /**
     * Server-side file path taken from the first upload result. It becomes the body's head address
     * in updateHeaderPhotoPath.
     */
    private String headerPhotoPath;//头像

    /*
     * 保存cookie
     */
    private String cookies;

    /**
     * Inflates the layout, so it must run before anything reads the view fields. itemsOnClick is a
     * field initializer, so it is already set when the popup is built here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_data);

        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title_state);

        relativeVatar = (RelativeLayout) findViewById(R.id.relative_vatar);
        relativeNickname = (RelativeLayout) findViewById(R.id.relative_nickname);
        imgVatar = (ImageView) findViewById(R.id.img_vatar_data);
        txtNickname = (TextView) findViewById(R.id.txt_nickname_data);

        txtTitle.setText("个人资料");

        btnBack.setOnClickListener(this);
        relativeVatar.setOnClickListener(this);
        relativeNickname.setOnClickListener(this);

        errorWindow = new PopupWindowError(context);
        popupWindow = new SelectPicPopupWindow(this, itemsOnClick);

        responseDto = (UserinfoResponseDto) FileUtils.getObject(this, "userinfo");

        phoneCode = UserInfor.getPhone(this);

        // An in-memory cookie that is null or empty falls back to the one stored in the database.
        if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
            cookies = WriteCookie.getHttpCookie();
        } else {
            cookies = DBUtils.getCookie(this);
        }

        // An empty stored nickname leaves the label untouched and nickname null, so the dialog
        // then opens blank.
        if (!"".equals(BaseApplication.sp.getString("nickname", ""))) {
            txtNickname.setText(BaseApplication.sp.getString("nickname", ""));
            nickname = BaseApplication.sp.getString("nickname", "");
        }

        ServiceManager.getInstance().downloadPicture(BaseApplication.sp.getString("vatarurl", ""), imgVatar, "vatarurl");
    }

    @Override
    public void onClick(View v) {
        id = v.getId();
        if (R.id.relative_vatar == id) {
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (R.id.relative_nickname == id) {
            showInputNicknameDialog();
        } else if (R.id.btn_back == id) {
            // Both exits, this button and onBackPressed, return result code 200 to the caller.
            setResult(200);
            finish();
        }
    }

    /**
     * 获取输入昵称的对话框
     */
    public void showInputNicknameDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("昵称:");
        alert.setMessage("输入昵称:");

        // Set an EditText view to get user input
        final EditText input = new EditText(this);

        // Prefills the input and puts the cursor at the end, at index nickname.length().
        if (nickname != null && !"".equals(nickname)) {
            txtNickname.setText(nickname);
            input.setText(nickname);
            input.setSelection(nickname.length());
        }

        alert.setView(input);

        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                // Empty input shows the "empty" error. Anything longer than 30 per
                // String.length(), which counts UTF-16 chars, shows the length error: 31 chars is
                // rejected and 30 is accepted. In both error cases nothing is sent.
                if (!value.equals("")) {
                    if (value.toString().length() > 30) {
                        errorWindow.showAtLocation(txtNickname, 0, 0);
                        errorWindow.txtError.setText("昵称不可超过30个字节");
                    } else {
                        // The label and field change before the request is issued, not after it
                        // returns.
                        txtNickname.setText(value);
                        nickname = value;

                        VaterNickNameRequestDto vaterNickNameRequestDto = getVaterNickNameRequestDto(value);
                        ServiceManager.getInstance().setNickName(cookies, PersonalDataActivity.this, vaterNickNameRequestDto, value);
                    }
                } else {
                    errorWindow.showAtLocation(txtNickname, 0, 0);
                    errorWindow.txtError.setText("昵称不可为空");
                }
            }
        });

        alert.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.show();
    }

    @Override
    public void onBackPressed() {
        setResult(200);
        finish();
    }

    /*
     *  昵称请求对象
     */
    private VaterNickNameRequestDto getVaterNickNameRequestDto(String value) {
        // When phoneCode is null or empty, the DTO comes back with neither a header nor a body
        // set.
        VaterNickNameRequestDto vaterNickNameRequestDto = new VaterNickNameRequestDto();
        if (phoneCode != null && !"".equals(phoneCode)) {
            // 准备头
            RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
                    "个人中心", phoneCode, 213213l, "设置用户昵称", "1111111");
            // 体
            VaterNickNameRequestDto.VaterNickNameBodyRequestDto bodyRequestDto = vaterNickNameRequestDto.new VaterNickNameBodyRequestDto();
            bodyRequestDto.setPin(phoneCode);
            bodyRequestDto.setNickname(value);

            vaterNickNameRequestDto.setHeadDto(headDto);
            vaterNickNameRequestDto.setBodyDto(bodyRequestDto);
        }
        return vaterNickNameRequestDto;
    }

    /*
     * 要上传图片的 请求对象
     */
    private ImageRequestDto getImageRequestDto(File file) {

        ImageRequestDto imageRequestDto = new ImageRequestDto();
        imageRequestDto.setFile(file);
        return imageRequestDto;
    }

    /**
     * 头像
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    /**
     * The three request codes tell onActivityResult which step of the avatar chain a result
     * belongs to.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * 点击头像后，从Intent出
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK moves the chain forward, so a cancel at any step ends it there. super
        // still runs for every result.
        if (resultCode == PersonalDataActivity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The camera writes to the EXTRA_OUTPUT file rather than returning data, so
                    // the file's existence is what is checked here.
                    if (photoFile != null && photoFile.exists()) {
                        startPhotoZoom(Uri.fromFile(photoFile));
                    }
                    break;

                case PHOTO_REQUEST_GALLERY:
                    if (data != null)
                        startPhotoZoom(data.getData());
                    break;

                case PHOTO_REQUEST_CUT:
                    // The crop step returns its bitmap in the intent extras, because
                    // startPhotoZoom asks for return-data.
                    if (data != null)
                        setPicToView(data);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 头像 从相机获取
     */
    private void fecthFromCamear() {
        // Without mounted external storage this only logs and returns, and no camera is launched.
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("TestFile", "SD card is not avaiable/writeable right now.");
            return;
        }

        // A timestamped file in the external storage root, handed to the camera as its output URI.
        photoFile = new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        PersonalDataActivity.this.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * 头像 从相册获取
     */
    private void fecthFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so the name is IMG_ followed by the date, an
        // underscore and the time to the second, plus ".jpeg". Two calls within the same second
        // give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpeg";
    }

    /**
     * 头像 从相册或者相机获取后，跳到操作面板
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Asks for a 3:2 crop scaled to 300x200. With return-data true, the result bitmap arrives
        // as the "data" extra that setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 头像 操作面板后，将操作面板的结果在imageview上显示
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // When extras are null, nothing is shown or uploaded.
        Bundle extras = picdata.getExtras();

        if (extras != null) {
            if (photoFile != null) {
                // The camera original is no longer needed once a crop result is in hand. For
                // gallery picks photoFile is null, or it points at an earlier capture.
                photoFile.delete();
            }

            bitmap = (Bitmap) extras.getParcelable("data");

            // For this class the name check passes, so the preview is the rounded copy. The
            // unrounded bitmap is what gets saved and uploaded.
            if (PersonalDataActivity.this.getClass().toString().contains("PersonalDataActivity")) {
                Bitmap roundBitmap = toRoundBitmap(bitmap);
                imgVatar.setImageBitmap(roundBitmap);
            } else
                imgVatar.setImageBitmap(bitmap);

            // Written at JPEG quality 100 into a new timestamped file.
            file = new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bos != null)
                        bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ImageRequestDto imageRequestDto = getImageRequestDto(file);
            upLoadImageFile(imageRequestDto);
        }
    }

    /*
     *  上传好头像后，把头像地址发给服务器
     */
    private void updateHeaderPhotoPath() {
        // Reuses the nickname DTO type but sets the head address instead of the nickname. Unlike
        // getVaterNickNameRequestDto, it does not check phoneCode first.
        ServiceManager serviceManager = ServiceManager.getInstance();
        VaterNickNameRequestDto vaterNickNameRequestDto = new VaterNickNameRequestDto();
        // 准备头
        RequestHeaderDto headDto = UserInfor.setHeader(context, "11111111",
                "个人中心", phoneCode, 1234l, "上传用户头像", "1111111");
        // 体
        VaterNickNameRequestDto.VaterNickNameBodyRequestDto bodyRequestDto = vaterNickNameRequestDto.new VaterNickNameBodyRequestDto();
        bodyRequestDto.setPin(phoneCode);
        bodyRequestDto.setMbiHeadAddress(headerPhotoPath);

        vaterNickNameRequestDto.setHeadDto(headDto);
        vaterNickNameRequestDto.setBodyDto(bodyRequestDto);

        serviceManager.vatar(this, cookies, vaterNickNameRequestDto);
    }

    /**
     * 上传图片文件
     */
    private void upLoadImageFile(ImageRequestDto imageRequestDto) {

        SimpleBaseCallBack<UploadImageResponseDto> baseCallBack = new SimpleBaseCallBack<UploadImageResponseDto>(
                UploadImageResponseDto.class) {

            @Override
            public void onSuccess(int state, UploadImageResponseDto uploadImageResponseDto) {
                // 上传图片失败
                if (state == -99) {
                    // State -99 is treated as a failed upload, and nothing is cached or sent.
                    MyToast.longToast(context, "上传图片失败,原因是服务器返回数据异常");
                    return;
                }
                // Only the first returned image is used.
                List<UploadImageDto> imageDtoList = uploadImageResponseDto.getRetBodyDto().getListUploadImageDto();
                if (imageDtoList == null || imageDtoList.size() == 0) {
                    MyToast.longToast(context, "上传图片失败,原因是服务器返回数据中没有图片信息");
                    return;
                }

                UploadImageDto uploadImageDto = imageDtoList.get(0);

                headerPhotoPath = uploadImageDto.getFilePath();
                // The display URL is the download endpoint plus the returned path and a p
                // parameter. For example, path "a/b.jpg" gives DOWNLOAD_IMAGE_FILE +
                // "?src=a/b.jpg&p=200V200".
                String url = UrlConstants.DOWNLOAD_IMAGE_FILE + "?src=" + uploadImageDto.getFilePath() + "&p=200V200";
                ImageUploadUtil.downloadPicture(url, imgVatar, "", true);
                // initView reads this URL on the next visit to show the avatar. The isupdatevatar
                // flag is stored alongside it.
                BaseApplication.sp.edit().putString("vatarurl", url).commit();
                BaseApplication.sp.edit().putBoolean("isupdatevatar", true).commit();

                // headerPhotoPath was just set from getFilePath(). A null path skips the server
                // update but keeps the cached URL.
                if (PersonalDataActivity.this.headerPhotoPath != null)
                    updateHeaderPhotoPath();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToast.longToast(context, "上传图片失败, 建议重新登录再次操作.");
            }
        };
        ImageUploadUtil.upLoadImageFile_new(imageRequestDto, baseCallBack);

    }

    /**
     * 将图片裁剪成圆形
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        // Cuts a square of side min(width, height) and masks it to a circle. For 300x200, clip =
        // 50, so the source is x 50..250, y 0..200, drawn into a 200x200 output with radius 100. A
        // tall image keeps its top square rather than its centre. The integer division means an
        // odd side such as 201 gives a radius of 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        // A transparent ARGB_8888 canvas, so the corners outside the circle keep alpha 0.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The circle is drawn first. SRC_IN then keeps bitmap pixels only where the circle is
        // opaque, which is why this order matters.
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

//******popupWindow******//

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before either picker starts. Any other id just closes it.
        public void onClick(View v) {
            id = v.getId();
            popupWindow.dismiss();

            if (R.id.txt_takephoto == id) {
                fecthFromCamear();
            } else if (R.id.txt_myphoto == id) {
                fecthFromGallery();
            }
        }
    };

}
