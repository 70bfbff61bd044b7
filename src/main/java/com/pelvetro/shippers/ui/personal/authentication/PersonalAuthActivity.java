/*
 * Lets a personal shipper fill in and submit identity verification: name, contact phone, region,
 * and front and back ID card photos. Each photo tap opens a source popup, then goes through the
 * camera or gallery to a system crop at 3:2. The cropped image is shown in the tapped slot,
 * written to external storage and uploaded, and the returned server path is kept for that slot.
 * Submitting reloads the saved user info, validates the form and posts the data, then shows a
 * success dialog whose confirm button leads back to PersonalActivity. A PersonalInfo passed in the
 * intent prefills the form, and a passed status code of 300 also fetches and shows the rejection
 * reason.
 */
package com.pelvetro.shippers.ui.personal.authentication;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.bean.response.SimpleResponseDto;
import com.pelvetro.shippers.bean.response.UploadImageDto;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalAuthRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalAuthResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.PersonalInfo;
import com.pelvetro.shippers.dataapi.bean.personal.UserinfoResponseDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.callback.SimpleBaseCallBack;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.FileUtils;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.personal.PersonalActivity;
import com.pelvetro.shippers.utils.MaxByteLengthEditText;
import com.pelvetro.shippers.widget.dialog.PromptCertainDialog;
import com.pelvetro.shippers.widget.popup.AreaCascadePopupWindow;
import com.pelvetro.shippers.widget.popup.PopupWindowError;
import com.pelvetro.shippers.widget.popup.SelectPicPopupWindow;
import com.lidroid.xutils.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.Header;

/**
 * 个人认证
 * 
 * 该Activity中,{@link #personalInfo} 可能有值,也可能为null,取值情况如下:
 * 
 * 1:如果{@link #personalInfo}有值(填写个人认证初始化的数据userName,cellPhone,area),
 *  则是对个人认证信息进行修改,身份证照片直接去个人认证的对象personInfo中取值
 * 
 * 2:如果{@link #personalInfo}为空,则是个人用户填写个人认证信息,新进行个人认证
 * 
 */
public class PersonalAuthActivity extends BaseActivity implements View.OnClickListener {

  private static final int PHOTO_REQUEST_TAKEPHOTO = 1; // 拍照
  private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
  private static final int PHOTO_REQUEST_CUT = 3; // 照片截切

  /**
   * Static, so the value outlives any one instance. getObjectValueFromIntent overwrites it from
   * the intent's "Statuscode" extra, using 0 if absent. It then selects the failure branch in
   * initView and is passed to the auth request.
   */
  private static int STATUSCODE_PERSONAL = 0; // 与服务器沟通的statuscode值

  // 上传身份证照片后返回照片的名称
  private String idCardFront;
  private String idCardBack;

  // 上传身份证照片图标
  private static final String IDCARD_FRONT = "idCard_front";
  private static final String IDCARD_BACK = "idCard_back";
  private ImageView idCardFrontImage;
  private ImageView idCardBackImage;

  /**
   * Set by onClick to IDCARD_FRONT or IDCARD_BACK before the photo popup opens. setPicToView and
   * upLoadImageFile read it to place a cropped image, and they treat any value other than the
   * front tag as the back.
   */
  private String clickedImageName;

  /**
   * Province and city names are set when the area picker is confirmed. If they are still null at
   * submit, checkData derives them from the location text.
   */
  private String provName;
  private String cityName;

  private String provCode;
  private String cityCode;
  private String townCode;

  private String townName;
  private String userMobile;

  /**
   * checkData splits the location text on two spaces, so for "A  B" this holds the province and
   * then the city.
   */
  String[] area;

  private TextView txt_useraccount;// 登录账号
  private EditText editText_linkPhone;// 联系方式

  // 布局样式变量
  private SelectPicPopupWindow popupWindow;

  private AlertDialog alertDialog;

  private AreaCascadePopupWindow areaWindow;
  private TextView textview_location;// 所在地域地址
  private MaxByteLengthEditText editText_username;
  private ScrollView auth_scrollView;

  // 标题栏相关变量
  private TextView txtTitle;
  private LinearLayout linear;

  /**
   * The earlier verification record. It comes from the intent for prefill and is replaced by the
   * detail fetch when the status is 300. checkData falls back to its image paths for role status
   * three.
   */
  private PersonalInfo personalInfo;

  // 照片存储相关参数
  private File photoFile;
  private BitmapUtils bitmapUtils;
  private Bitmap bitmap;

  /**
   * Id of the last view clicked through itemsOnClick.
   */
  private int id;
  private String selectArea;

  /**
   * Server-side paths returned by image uploads. Each stays null until an upload for that slot
   * succeeds, unless checkData fills it from personalInfo or sets it to empty.
   */
  private String idCardFrontImagePath;
  private String idCardBackImagePath;

  /**
   * Saved user info, loaded from local storage on each submit. checkData reads its role status.
   */
  private UserinfoResponseDto responseDto;
  
  // 认证审核状态
  private TextView textfailure;
  private Button submitButton;
  
  private PromptCertainDialog promptCertainDialog;
  private PopupWindowError errorWindow;
  
  // 保存认证失败的原因
  private String authenFailureReason = "";
  

  /**
   * Builds the screen. load must run before any photo tap so that popupWindow exists.
   * getObjectValueFromIntent must run before the status check because it sets STATUSCODE_PERSONAL.
   * userMobile is set earlier because the detail request sends it as the user code.
   */
  @Override
  protected void initView() {

    setContentView(R.layout.activity_personal_auth);

    ActivityBack.getInstance(this);
    ActivityDownUtil.getInstance().activity.add(this);

    txtTitle = (TextView) findViewById(R.id.layout_title_personal_auth)
        .findViewById(R.id.txt_title_state);
    textfailure=(TextView) findViewById(R.id.textfailure);
    linear = (LinearLayout) findViewById(R.id.layout_title_personal_auth)
        .findViewById(R.id.linear_title_state);
    txtTitle.setText("个人货主认证");

    // 提交按钮
    submitButton = (Button) findViewById(R.id.btn_personal_authen_submit);
    submitButton.setOnClickListener(this);

    // 身份证照片
    idCardFrontImage = (ImageView) findViewById(R.id.img_idCard_home);
    idCardFrontImage.setOnClickListener(this);
    idCardBackImage = (ImageView) findViewById(R.id.img_idCard_vice);
    idCardBackImage.setOnClickListener(this);

    // 所在地域
    textview_location = (TextView) findViewById(R.id.textview_location);
    textview_location.setOnClickListener(this);

    txt_useraccount = (TextView) findViewById(R.id.txt_useraccount);
    userMobile = UserInfor.getPhone(this);
    // Falls back to a fixed number when no phone is stored, so neither the account label nor the
    // detail request gets null.
    if (userMobile == null) {
      userMobile = "13000000000";
    }
    txt_useraccount.setText(userMobile);

    areaWindow = new AreaCascadePopupWindow(this, areaOnClick, AppConstants.one);

    editText_username = (MaxByteLengthEditText) findViewById(R.id.edittext_username);
    editText_username.setMaxByteLength(20);
    editText_linkPhone = (EditText) findViewById(R.id.edittext_linkPhone);

    load();
    
    getObjectValueFromIntent(); // 从传递进来的intent中解析personalInfo对象,判断是新增还是修改
    
    // 300 marks a rejected application. The rejection reason is fetched asynchronously, and the
    // button is relabelled for resubmission.
    if(STATUSCODE_PERSONAL == 300){
      Log.e("TAG", "认证失败");
      getPesnalDeailAuthenMsg();
      textfailure.setVisibility(View.VISIBLE);
      submitButton.setText("重新认证");
    }
  }
  
  /**
   * 根据当前的用户名获取认证详情,显示认证失败的原因
   */
  private void getPesnalDeailAuthenMsg() {
    // Sends the stored phone as the user code. On success the returned record replaces
    // personalInfo and its audit description fills the failure label. A failure response is
    // ignored, so the label keeps its layout text.
    PersonalDetailRequestDto personalDetailRequestDto = new PersonalDetailRequestDto();

    RequestHeaderDto header = UserInfor.setHeader(context, "1111", "用户中心",
        UserInfor.getPhone(PersonalAuthActivity.this), 213213L, "用户中心", "1111111");

    PersonalDetailRequestDto.PersonalDetailRequestBodyDto body =
        personalDetailRequestDto.new PersonalDetailRequestBodyDto();

    body.setUserCode(userMobile);

    personalDetailRequestDto.setHeadDto(header);
    personalDetailRequestDto.setBodyDto(body);

    // Prefers the in-memory cookie when it is non-empty and otherwise reads the one stored in the
    // database. doActionOfSubmit picks its cookie the same way.
    String cookie = "";
    if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
      cookie = WriteCookie.getHttpCookie();
    } else {
      cookie = DBUtils.getCookie(PersonalAuthActivity.this);
    }

    // 调用接口,提交请求
    ApiProvider.personalDetail(cookie, personalDetailRequestDto,
        new BaseCallback<PersonalDetailResponseDto>(PersonalDetailResponseDto.class) {

          @Override
          public void onSuccess(int statusCode, Header[] headers,
              PersonalDetailResponseDto returnDto) {

            if (returnDto.getRetBodyDto() != null) {

              personalInfo = returnDto.getRetBodyDto();
              authenFailureReason = personalInfo.getAduitDesc();
              textfailure.setText("认证失败原因:"+authenFailureReason);
              
            }

          }

          @Override
          public void onFailure(int statusCode, Header[] headers, String responseString) {
          }
        });

  }

  /**
   * 区域码子选择器监听事件
   */
  private View.OnClickListener areaOnClick = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Only the confirm button is handled; other clicks on the picker do nothing here.
      switch (v.getId()) {
        case R.id.areaCascade_btn_confirm:
          String text = areaWindow.getSelectedLocation();

          textview_location.setText(text);

          String area = areaWindow.getDetailLocationBySelected();// 选中区域的省市名称
          // The detailed location is split on a double underscore. The first part becomes the
          // province name and the second the city name.
          String[] areacodeNameStr = area.split("__");

          provName = areacodeNameStr[0];
          cityName = areacodeNameStr[1];

          // Commas in the display text become two spaces, so "A,B" shows as "A  B", the separator
          // checkData splits on. This replaces the text set just above.
          String text2 = text.replace(",", "  ");
          textview_location.setText(text2);

          areaWindow.dismiss();

          break;

        default:
          break;
      }
    }
  };

  /**
   * 需要实现上传图片的选择并显示弹框的点击事件
   */
  private View.OnClickListener itemsOnClick = new View.OnClickListener() {

    // Shared by the photo popup and the success dialog, and the popup is dismissed on every click.
    // The take-photo and gallery items start the image flow. The dialog's confirm button calls
    // closeAllActivity and clear on ActivityDownUtil, opens PersonalActivity and finishes this
    // screen.
    public void onClick(View v) {

      id = v.getId();

      popupWindow.dismiss();

      if (R.id.txt_takephoto == id) {
        fecthFromCamear();
      } else if (R.id.txt_myphoto == id) {
        fecthFromGallery();
      } else if (R.id.btn_certain == id) {
        alertDialog.dismiss();
        ActivityDownUtil.getInstance().closeAllActivity();
        ActivityDownUtil.getInstance().clear();
        
        Intent intent = new Intent(context, PersonalActivity.class);
        startActivity(intent);
        finish();
      }

    }
  };

  private void load() {
    // Creates the photo-source popup once; onClick shows it for either ID card slot.
    popupWindow = new SelectPicPopupWindow(this, itemsOnClick);
  }

  /**
   * Drives the photo chain: a camera shot or gallery pick goes to the crop activity, and the crop
   * result goes to setPicToView. Results other than RESULT_OK are ignored. The camera case is
   * skipped if its output file does not exist.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PHOTO_REQUEST_TAKEPHOTO:
          if (photoFile.exists()) {
            startPhotoZoom(Uri.fromFile(photoFile));
          }
          break;

        case PHOTO_REQUEST_GALLERY:
          if (data != null)
            startPhotoZoom(data.getData());
          break;

        case PHOTO_REQUEST_CUT:
          if (data != null)
            setPicToView(data);
          break;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 拍照获取图片
   */
  private void fecthFromCamear() {
    // Without mounted external storage the camera is not started, and nothing beyond the log line
    // tells the user.
    if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
      Log.e("TestFile", "SD card is not avaiable/writeable right now.");
      return;
    }
    photoFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    Intent intent_camear = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera writes the full image to photoFile. onActivityResult hands that file to the crop
    // step, and setPicToView deletes it afterwards.
    intent_camear.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
    startActivityForResult(intent_camear, PHOTO_REQUEST_TAKEPHOTO);
  }

  /**
   * 以日期方式获取图片名称
   * 
   * @return String 图片名称
   */
  private String getPhotoFileName() {
    String fileName = "";
    Date date = new Date(System.currentTimeMillis());
    // The quoted IMG is literal, so names are IMG_ plus the date and the time to the second, then
    // .jpg. Two calls within the same second give the same name.
    SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
    fileName = dateFormat.format(date);
    return fileName + ".jpg";
  }

  /**
   * 从图库获取图片
   */
  private void fecthFromGallery() {
    Intent intent_gallery = new Intent(Intent.ACTION_PICK, null);
    intent_gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(intent_gallery, PHOTO_REQUEST_GALLERY);
  }

  /**
   * 剪裁图片
   * 
   * @param uri 待剪裁图片的地址
   */
  private void startPhotoZoom(Uri uri) {

    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    // 设置裁剪
    intent.putExtra("crop", "true");
    // aspectXaspectY是宽高的比例
    intent.putExtra("aspectX", 3);
    intent.putExtra("aspectY", 2);
    // outputXoutputY是裁剪图片宽高
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 200);
    // return-data true makes the crop activity return the bitmap itself in the "data" extra, which
    // setPicToView reads.
    intent.putExtra("return-data", true);
    startActivityForResult(intent, PHOTO_REQUEST_CUT);

  }

  /**
   * 保存裁剪之后的图片数据
   * 
   * @param picdata 裁剪返回的数据
   */
  private void setPicToView(Intent picdata) {

    // Without extras nothing is shown or uploaded.
    Bundle extras = picdata.getExtras();
    if (extras != null) {
      if (photoFile != null) {
        // The camera's full-size file is no longer needed once the cropped bitmap has arrived.
        photoFile.delete();
      }
      bitmap = extras.getParcelable("data");

      if (IDCARD_FRONT.equalsIgnoreCase(clickedImageName)) {
        idCardFrontImage.setImageBitmap(bitmap);
      } else {
        idCardBackImage.setImageBitmap(bitmap);
      }

      // 图片写入到SD卡的临时目录
      File file = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
      BufferedOutputStream stream = null;

      try {
        stream = new BufferedOutputStream(new FileOutputStream(file));
        // PNG ignores the quality argument, so the cropped bitmap is written lossless into a new
        // file under the storage root.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();

      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      // The written file is wrapped in a request and uploaded; upLoadImageFile stores the returned
      // path.
      ImageRequestDto imageRequestDto = new ImageRequestDto();
      imageRequestDto.setFile(file);

      upLoadImageFile(imageRequestDto);
    }
  }

  /**
   * 将图片裁剪为圆形
   * 
   * @param bitmap 原图
   * @return 圆形图片
   */
  public Bitmap toRoundBitmap(Bitmap bitmap) {
    // Crops the centre square and masks it to a circle. For a 300 by 200 image, roundPx is 100 and
    // clip is 50, src is (50,0,250,200) and dst is (0,0,200,200), giving a 200 by 200 output.
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float roundPx;
    float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
    if (width <= height) {
      // width / 2 is integer division before the result is widened, so an odd side drops the half
      // pixel.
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

    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    final int color = 0xff424242;
    final Paint paint = new Paint();
    final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
    final Rect dst =
        new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);

    paint.setAntiAlias(true);// 设置画笔无锯齿

    canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas
    paint.setColor(color);

    // 画圆
    canvas.drawCircle(roundPx, roundPx, roundPx, paint);

    // SRC_IN keeps the bitmap only where the circle was drawn and leaves the rest transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
    canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式merge bitmap和pen
    return output;
  }

  @Override
  public void onClick(View v) {
    // The ID card taps record which slot is being filled before showing the photo popup, because
    // the later camera, crop and upload callbacks rely on clickedImageName.
    int layoutId = v.getId();

    if (layoutId == R.id.img_idCard_home) { // 上传身份证正面照片
      clickedImageName = IDCARD_FRONT;
      popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    } else if (layoutId == R.id.img_idCard_vice) { // 上传身份证背面照片
      clickedImageName = IDCARD_BACK;
      popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    } else if (layoutId == R.id.textview_location) { // 选取所在地域
      areaWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    } else if (layoutId == R.id.btn_personal_authen_submit) { // 提交按钮
      doActionOfSubmit();
    }
  }

  /**
   * Checks the name, contact presence, phone format, region and both photo paths, in that order.
   * It toasts only the first failure and returns false. responseDto must already be loaded.
   */
  private boolean checkData() {
    boolean isSuccess = false;
    selectArea = textview_location.getText().toString();
    // Splitting on two spaces matches the text written by areaOnClick and
    // getObjectValueFromIntent.
    area = selectArea.split("  ");

    if (!Utils.checkName(editText_username.getText() + "", "请正确输入用户姓名!", context) || //
        !checkSingleItem(editText_linkPhone.getText() + "", "请输入联系方式!")) {
      return isSuccess;
    }

    String linkPhone = editText_linkPhone.getText().toString();
    if (!Utils.isPhone(linkPhone)) {
      MyToast.shortToast(context, "联系方式的格式不正确");
      return isSuccess;
    }

    // 地址有可能是新增加的不同自适应,所以需要在检查时查错
    if (null == provName) {
      // split returns at least one element, so area[0] exists. With no region chosen the text is
      // empty, provName becomes "" and the region check below fails.
      provName = area[0];
    }

    // The city is taken only when a second part exists, so a province-only text leaves cityName
    // null.
    if (null == cityName && area.length > 1) {
      cityName = area[1];
    }

    if (!checkSingleItem(provName + "", "请选择所在地域!")) {
      return isSuccess;
    }

    // The role status saved with the user info picks the image paths; the uploads made on this
    // screen always stay. Status zero has no earlier record, so a photo not uploaded is empty.
    // Status three takes a photo not uploaded again from the rejected record on personalInfo.
    // Any other status keeps only what the uploads set.
    if (AppConstants.zero.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) { // 注册用户,且首次修改或认证
      idCardBackImagePath = idCardBackImagePath == null ? "" : idCardBackImagePath;
      idCardFrontImagePath = idCardFrontImagePath == null ? "" : idCardFrontImagePath;
    } else if (AppConstants.three.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus()) && personalInfo != null) { // 货主申请认证不通过后的重新填写上传身份证照片
      idCardFrontImagePath = idCardFrontImagePath == null ? personalInfo.getCardIDImgOne() : idCardFrontImagePath;
      idCardBackImagePath = idCardBackImagePath == null ? personalInfo.getCardIDImgTwo() : idCardBackImagePath;
    }

    // An empty path set by the status-zero branch fails here just as null does.
    if (!checkSingleItem(idCardFrontImagePath, "请上传身份证正面照片!")
        || !checkSingleItem(idCardBackImagePath, "请上传身份证背面照片!")) {
      return isSuccess;
    }

    isSuccess = true;

    return isSuccess;
  }

  private boolean checkSingleItem(String content, String message) {
    boolean isSuccess = false;
    // Whitespace-only content counts as present because nothing is trimmed.
    if (null != content && 0 < content.length()) { // 内容不为空,不考虑长度
      isSuccess = true;
    } else {
      MyToast.shortToast(context, message);
    }
    return isSuccess;
  }

  /**
   * 点击提交按钮时执行
   */
  private void doActionOfSubmit() {
    // Reloaded on each submit because checkData reads the role status from it.
    responseDto = (UserinfoResponseDto) FileUtils.getObject(PersonalAuthActivity.this, "userinfo");
    if (checkData()) {

      // 系统头
      PersonalAuthRequestDto auth = new PersonalAuthRequestDto();

      RequestHeaderDto header = UserInfor.setHeader(context, "1111", "用户中心",
          UserInfor.getPhone(PersonalAuthActivity.this), 213213L, "用户中心", "1111111");

      // This local record shadows the personalInfo field. The request is built only from the
      // current screen values and the stored upload paths.
      PersonalInfo personalInfo = new PersonalInfo();
      personalInfo.setArea(textview_location.getText().toString().trim());
      personalInfo.setProvince(provName);
      personalInfo.setCity(cityName);

      personalInfo.setUserCode(txt_useraccount.getText() + "");
      personalInfo.setUserName(editText_username.getText() + "");

      personalInfo.setCellPhone(editText_linkPhone.getText() + "");

      personalInfo.setCardIDImgOne(idCardFrontImagePath);
      personalInfo.setCardIDImgTwo(idCardBackImagePath);

      auth.setHeadDto(header);
      auth.setBodyDto(personalInfo);

      String cookie = "";
      if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
        cookie = WriteCookie.getHttpCookie();
      } else {
        cookie = DBUtils.getCookie(PersonalAuthActivity.this);
      }

      ApiProvider.personalAuth(cookie, STATUSCODE_PERSONAL, auth,
          new BaseCallback<PersonalAuthResponseDto>(PersonalAuthResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                PersonalAuthResponseDto returnDto) {
              // A success flag of "0" means the server rejected the submission, and its message is
              // shown. Any other value opens the success dialog.
              if ("0".equals(returnDto.getSuccess())) {
                MyToast.longToast(PersonalAuthActivity.context, returnDto.getStateMessage());
                return;
              }

              setAlertDialog();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString) {
              MyToast.longToast(PersonalAuthActivity.context, responseString);
            }
          });

    }
  }
  
  public void setAlertDialog(){
    // Kept in alertDialog so that itemsOnClick can dismiss it when the dialog's confirm button
    // reaches that listener.
    alertDialog = PromptCertainDialog.getInstance().getAlertDialog(PersonalAuthActivity.this, itemsOnClick,
        R.string.text_submit_success,
        R.string.text_submit_success_infor, R.string.text_back_personal);

  }

  /**
   * 上传图片
   * 
   * @param imageRequestDto 待上传的图片请求
   */
  private void upLoadImageFile(ImageRequestDto imageRequestDto) {
    // Captured now because clickedImageName may change before the asynchronous response arrives.
    final String uploadedImageName = clickedImageName;
    SimpleBaseCallBack<SimpleResponseDto> baseCallback =
        new SimpleBaseCallBack<SimpleResponseDto>(SimpleResponseDto.class) {

          @Override
          public void onSuccess(int statusCode, SimpleResponseDto returnDto) {

            // A status code of -99 from the callback is handled as malformed server data.
            if (statusCode == -99) {
              MyToast.longToast(PersonalAuthActivity.context, "上传图片失败,原因是服务器返回数据异常");

            } else {
              List<UploadImageDto> imageDtoList = returnDto.getRetBodyDto().getListUploadImageDto();
              if (imageDtoList != null && imageDtoList.size() != 0) {
                // Only the first returned entry is used; its path is stored for the slot that was
                // tapped when this upload started, even if another one has been tapped since.
                UploadImageDto notarize = imageDtoList.get(0);
                if (IDCARD_FRONT.equalsIgnoreCase(uploadedImageName)) {
                  idCardFrontImagePath = notarize.getFilePath();
                } else {
                  idCardBackImagePath = notarize.getFilePath();
                }

              } else {
                MyToast.longToast(PersonalAuthActivity.context,
                    "上传图片失败,原因是服务器返回数据中没有图片信息");
              }
            }
          }

          @Override
          public void onFailure(String message) {
            MyToast.longToast(PersonalAuthActivity.context, "上传图片失败, 建议重新登录再次操作.");
          }
        };

    ImageUploadUtil.upLoadImageFile(imageRequestDto, baseCallback);
  }

  /**
   * 查看Intent中是否有值,如果有,则取到,保存在{@link #personalInfo}中
   */
  private void getObjectValueFromIntent() {

    Intent intent = this.getIntent();
    // Both extras are optional: without personalInfo the form starts empty, and the status
    // defaults to 0.
    personalInfo = (PersonalInfo) intent.getSerializableExtra("personalInfo");
    STATUSCODE_PERSONAL = intent.getIntExtra("Statuscode", 0);
    if (personalInfo != null) { // intent中传递了对象,则解析为界面的初始值
      // Overwrites the account label but not userMobile, which the detail request keeps using.
      txt_useraccount.setText(personalInfo.getUserCode());
      editText_username.setText(personalInfo.getUserName());
      editText_linkPhone.setText(personalInfo.getCellPhone());
      
      // Written with the two-space separator so that checkData can split it back into province and
      // city when the picker is not used.
      textview_location.setText(personalInfo.getProvince() + "  " + personalInfo.getCity());
      
      // Only the images are downloaded for display. The path fields stay null until an upload or
      // the status-three fallback in checkData fills them.
      ServiceManager.getInstance().downloadPicture(personalInfo.getCardIDImgOne(), idCardFrontImage, IDCARD_FRONT);
      ServiceManager.getInstance().downloadPicture(personalInfo.getCardIDImgTwo(), idCardBackImage, IDCARD_BACK);
    }

  }
}
