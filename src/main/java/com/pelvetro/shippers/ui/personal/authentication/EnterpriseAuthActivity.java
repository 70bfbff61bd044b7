/*
 * Lets a user fill in and submit an enterprise verification form made of text fields and three
 * photo slots: business licence, ID front and ID back. Tapping a slot stores its key in
 * clickedImageName and opens a picker popup. The camera or gallery image passes through a crop
 * activity, is shown in that slot, saved to the cache directory and uploaded, and the server path
 * that comes back is stored for that slot. On submit, checkData validates the text and resolves
 * the three paths, then the form is sent with a cookie from WriteCookie or, failing that, DBUtils.
 * A Statuscode extra of 300 also fetches the rejection reason and relabels the button.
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
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseAuthRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseAuthResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailRequestDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseDetailResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.EnterpriseInfo;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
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

public class EnterpriseAuthActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set from the intent's Statuscode extra (0 when absent) and passed to enterpriseAuth on
	 * submit; 300 puts the screen into the re-submit state in initView. Being static, it holds one
	 * value shared by every instance of this activity.
	 */
	private static int STATUSCODE_ENTEPRISE = 0;
	private TextView txtTitle, txt_useraccount, textfailure;
	private LinearLayout linear;
	private Button submitButton;
	private ImageView businessLicenseImage, idCardFrontImage, idCardBackImage;
	private EditText taxNum, bodyCodeNum;
	private MaxByteLengthEditText username;
	private EditText linkPhone;
	private AlertDialog alertDialog;
	private PopupWindowError errorWindow;
	private PersonalInfo personalInfo;
	private EnterpriseInfo enterpriseInfo;
	private ScrollView enterprise_scroll;

	// 拍照操作请求码
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	// 选择操作请求码
	private static final int PHOTO_REQUEST_GALLERY = 2;
	// 将拍照和选择好的图片显示在ImageView上操作请求码
	private static final int PHOTO_REQUEST_CUT = 3;

	/**
	 * Camera output file in external storage; it is deleted once a crop result arrives, because
	 * the cropped bitmap is what gets saved and uploaded.
	 */
	private File photoFile;
	/**
	 * Id of the last view clicked through itemsOnClick, from either the picker popup or the
	 * success dialog.
	 */
	private int id;
	/**
	 * Reloaded from FileUtils on each submit; checkData reads its role status, so it must be
	 * loaded before checkData runs.
	 */
	private UserinfoResponseDto responseDto;
	private Bitmap bitmap;
	private String userMobile;
	/**
	 * Server paths returned by uploads; each stays null until an upload for its slot succeeds, and
	 * checkData fills or defaults them before sending.
	 */
	private String idCardFrontImagePath;
	private String idCardBackImagePath;
	/**
	 * clickedImageName holds one of the three slot keys below and decides where a crop result is
	 * shown and which path an upload sets.
	 */
	private String businessLicenseImagePath, clickedImageName;
	private SelectPicPopupWindow popupWindow;
	/**
	 * Slot keys, compared case-insensitively, and also passed as tags to downloadPicture.
	 */
	private static final String BUSINESS_LICENSE = "business_license";
	private static final String IDCARD_BACK = "idCard_back";
	private static final String IDCARD_FRONT = "idCard_front";
	private BitmapUtils bitmapUtils;

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			id = v.getId();
			// 通过id判断点击选项，并且执行对应的选项
			popupWindow.dismiss();
			if (R.id.txt_takephoto == id) {
				fecthFromCamear();// 启动拍照
			} else if (R.id.txt_myphoto == id) {
				fecthFromGallery();// 选择照片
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

	@Override
	protected void initView() {
		setContentView(R.layout.activity_enterprise_auth);

		ActivityBack.getInstance(this);

		txtTitle = (TextView) findViewById(R.id.layout_title_enterprise_auth)
				.findViewById(R.id.txt_title_state);
		textfailure = (TextView) findViewById(R.id.textfailure);
		linear = (LinearLayout) findViewById(R.id.layout_title_enterprise_auth)
				.findViewById(R.id.linear_title_state);
		txtTitle.setText("企业货主认证");

		// 提交按钮
		submitButton = (Button) findViewById(R.id.btn_company_authen_submit);
		submitButton.setOnClickListener(this);

		// 各类图片
		idCardFrontImage = (ImageView) findViewById(R.id.image_company_idCard_front);
		idCardFrontImage.setOnClickListener(this);
		idCardBackImage = (ImageView) findViewById(R.id.image_company_idCard_back);
		idCardBackImage.setOnClickListener(this);
		businessLicenseImage = (ImageView) findViewById(R.id.image_business_license);
		businessLicenseImage.setOnClickListener(this);

		// 各类编辑框
		bodyCodeNum = (EditText) findViewById(R.id.edittext_body_code_num);
		taxNum = (EditText) findViewById(R.id.edittext_tax_num);
		username = (MaxByteLengthEditText) findViewById(R.id.edittext_username);
		// The limit is counted in bytes, not characters, by MaxByteLengthEditText.
		username.setMaxByteLength(20);

		linkPhone = (EditText) findViewById(R.id.edittext_linkPhone);
		txt_useraccount = (TextView) findViewById(R.id.txt_useraccount);

		userMobile = UserInfor.getPhone(this);

		if (userMobile == null) {
			userMobile = UserInfor.getPhone(this);
		}

		txt_useraccount.setText(userMobile);

		// The picker popup must exist before any image slot can be tapped.
		load();

		// Must run after the views are bound, since it fills them; it also sets
		// STATUSCODE_ENTEPRISE, which the check just below reads.
		getObjectValueFromIntent();
		if (STATUSCODE_ENTEPRISE == 300) {
			Log.e("TAG", "认证失败");
			// Asks the server for the stored record so the rejection reason can be shown.
			getPesnalDeailAuthenMsg();
			textfailure.setVisibility(View.VISIBLE);
			submitButton.setText("重新认证");
		}
	}

	/**
	 * Requests the enterprise record for userMobile. On success with a body, it replaces
	 * enterpriseInfo (which checkData later falls back on) and shows the audit description in
	 * textfailure. A null body changes nothing, and a failure only shows a toast.
	 */
	private void getPesnalDeailAuthenMsg() {
		EnterpriseDetailRequestDto dto = new EnterpriseDetailRequestDto();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
				"用户中心", UserInfor.getPhone(this), 213213L, "用户中心", "1111111");
		EnterpriseDetailRequestDto.EnterpriseDetailRequestBodyDto bodyDto = dto.new EnterpriseDetailRequestBodyDto();
		bodyDto.setUserCode(userMobile);
		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);

		String cookies;
		// Uses the in-memory cookie when it is non-empty, otherwise the one stored by DBUtils;
		// submit picks its cookie the same way.
		if (WriteCookie.getHttpCookie() == null
				|| "".equals(WriteCookie.getHttpCookie())) {
			cookies = DBUtils.getCookie(this);
		} else {
			cookies = WriteCookie.getHttpCookie();
		}

		ApiProvider
				.enterpriseDetail(
						cookies,
						dto,
						new BaseCallback<EnterpriseDetailResponseDto>(
								EnterpriseDetailResponseDto.class) {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									EnterpriseDetailResponseDto t) {

								if (t.getRetBodyDto() != null) {
									enterpriseInfo = t.getRetBodyDto();

									textfailure
											.setText("认证失败原因:"
													+ enterpriseInfo
															.getAduitDesc());
									Log.e("TAG",
											"认证失败原因: = "
													+ enterpriseInfo
															.getAduitDesc());
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, String errorMsg) {
								MyToast.shortToast(context, errorMsg);
							}
						});
	}

	/**
	 * Copies the record passed in the intent into the form and loads its three stored images into
	 * their slots. The path fields are not set here, so for status three checkData takes the paths
	 * from enterpriseInfo instead.
	 */
	private void getObjectValueFromIntent() {
		Intent intent = this.getIntent();
		enterpriseInfo = (EnterpriseInfo) intent
				.getSerializableExtra("enterpriseInfo");
		STATUSCODE_ENTEPRISE = intent.getIntExtra("Statuscode", 0);
		if (enterpriseInfo != null) {
			bodyCodeNum.setText(enterpriseInfo.getCompanyBodyCodeNumber());
			taxNum.setText(enterpriseInfo.getCompanyTaxNumber());
			username.setText(enterpriseInfo.getUserName());
			linkPhone.setText(enterpriseInfo.getCompanyCellPhone());
			txt_useraccount.setText(enterpriseInfo.getUserCode());

			ServiceManager.getInstance().downloadPicture(
					enterpriseInfo.getCardIDImgOne(), idCardFrontImage,
					IDCARD_FRONT);
			ServiceManager.getInstance().downloadPicture(
					enterpriseInfo.getCardIDImgTwo(), idCardBackImage,
					IDCARD_BACK);
			ServiceManager.getInstance().downloadPicture(
					enterpriseInfo.getBusinessLicense(), businessLicenseImage,
					BUSINESS_LICENSE);
		}
	}

	// 加载 初始化
	private void load() {
		popupWindow = new SelectPicPopupWindow(this, itemsOnClick);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled picker, are only passed on to super.
		// Camera and gallery results both go to the cropper, and the crop result goes to
		// setPicToView.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:
				// photoFile is the file named in fecthFromCamear; the camera result itself carries
				// no image because EXTRA_OUTPUT sent it to that file.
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

	// 启动拍照
	private void fecthFromCamear() {
		// Only starts the camera when external storage is mounted; otherwise it writes a log line
		// and nothing else.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			photoFile = new File(Environment.getExternalStorageDirectory(),
					getPhotoFileName());

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		} else {
			Log.e("TestFile", "SD card is not avaiable/writeable right now.");
		}
	}

	/**
	 * The quoted IMG is literal, so names follow IMG_yyyyMMdd_HHmmss.jpg; two calls within the
	 * same second produce the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	// 选择照片
	private void fecthFromGallery() {
		// Opens a picker over external images; its result carries the chosen image's Uri in data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	private void startPhotoZoom(Uri uri) {
		// return-data true makes the cropper put the cropped bitmap in the result extras under
		// "data", which setPicToView reads; 300 by 200 matches the 3:2 frame.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// aspectY aspectX 分别为裁剪框的比例3:2
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);

		// outputX outputY 分别为保存后图片像素
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	// 将进行剪裁后的图片显示到对应的ImageView上, 保存后上传
	@SuppressWarnings("deprecation")
	private void setPicToView(Intent picdata) {
		// A crop result without extras is ignored. Otherwise the bitmap is shown in the slot named
		// by clickedImageName, written to a new cache file and uploaded from that file.
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			if (photoFile != null) {
				photoFile.delete();
			}

			Bitmap photo = bundle.getParcelable("data");

			bitmap = photo;

			// Any key other than licence or ID front, including null, goes to the ID back slot.
			if (BUSINESS_LICENSE.equalsIgnoreCase(clickedImageName)) {
				businessLicenseImage.setImageBitmap(photo);
			} else if (IDCARD_FRONT.equalsIgnoreCase(clickedImageName)) {
				idCardFrontImage.setImageBitmap(photo);
			} else {
				idCardBackImage.setImageBitmap(photo);
			}
			// 保存在应用缓存目录中
			File file = new File(getCacheDir(), getPhotoFileName());
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				// PNG is lossless, so the quality value 100 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			ImageRequestDto dto = new ImageRequestDto();
			dto.setFile(file);

			// The file, not the bitmap, is what gets uploaded.
			upLoadImageFile(dto);

		}
	}

	private void upLoadImageFile(final ImageRequestDto dto) {
		final String uploadedImageName = clickedImageName;
		SimpleBaseCallBack<SimpleResponseDto> simpleBaseCallBack = new SimpleBaseCallBack<SimpleResponseDto>(
				SimpleResponseDto.class) {

			@Override
			public void onSuccess(int statusCode, SimpleResponseDto t) {
				// A status of -99 leaves this slot's path unset, so the image check in checkData
				// can still ask for it.
				if (statusCode == -99) {
					MyToast.longToast(context, "上传图片失败,原因是服务器返回数据异常");
				} else {
					List<UploadImageDto> imageList = t.getRetBodyDto()
							.getListUploadImageDto();
					if (imageList == null || imageList.size() == 0) {
						MyToast.longToast(context, "上传图片失败,原因是服务器返回数据中没有图片信息");
						return;
					}
					// Only the first returned image is used.
					UploadImageDto imageDto = imageList.get(0);
					// The slot is the one tapped when the upload started, so another image tapped
					// in between does not take this path.
					if (BUSINESS_LICENSE.equalsIgnoreCase(uploadedImageName)) {
						businessLicenseImagePath = imageDto.getFilePath();
					} else if (IDCARD_FRONT
							.equalsIgnoreCase(uploadedImageName)) {
						idCardFrontImagePath = imageDto.getFilePath();
					} else {
						idCardBackImagePath = imageDto.getFilePath();
					}
				}

			}

			@Override
			public void onFailure(String msg) {
				// On failure the slot's path keeps its previous value.
				MyToast.longToast(context, "上传图片失败, 建议重新登录再次操作.");
			}
		};
		ImageUploadUtil.upLoadImageFile(dto, simpleBaseCallBack);
	}

	/**
	 * 把图片居中裁剪成圆形
	 * 
	 * @param bitmap 需要修改的图片
	 * @return 圆形图片
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		// Keeps the largest square of the bitmap inside a circle. For 300 by 200: roundPx 100,
		// clip 50, src (50,0,250,200), dst (0,0,200,200), output 200 by 200. A tall bitmap uses
		// the square at its top edge. Integer halving makes 201 give a radius of 100.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom;
		float dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width / 2;
			left = 0;
			top = 0;
			right = width;
			bottom = width;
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

		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The circle is drawn first so that SRC_IN then keeps bitmap pixels only where the circle
		// is opaque, leaving the corners transparent.
		canvas.drawCircle(roundPx, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	@Override
	public void onClick(View v) {
		// Each image slot records its key before the popup opens, so the later crop and upload
		// know which slot they belong to.
		switch (v.getId()) {

		case R.id.image_business_license:
			clickedImageName = BUSINESS_LICENSE;
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;

		case R.id.image_company_idCard_front:
			clickedImageName = IDCARD_FRONT;
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;

		case R.id.image_company_idCard_back:
			clickedImageName = IDCARD_BACK;
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;

		case R.id.btn_company_authen_submit:
			doActionOfSubmit();
			break;
		}
	}

	/**
	 * 校验数据
	 */
	private boolean checkData() {
		// Stops at the first failing field and shows only that field's prompt. Adding an empty
		// string turns each Editable into a String.
		if (!checkSingleItem(bodyCodeNum.getText() + "", "请输入机构代码编号!")) {
			return false;
		}
		if (!checkSingleItem(taxNum.getText() + "", "请输入税务登记证编号!")) {
			return false;
		}

		if (!Utils.checkName(username.getText() + "", "请正确输入用户姓名!",
				context)) {
			return false;
		}
		if (!Utils.checkLandline(linkPhone.getText() + "", "请正确输入公司座机号码!",
				context)) {
			return false;
		}
		// The stored role status decides the image paths; the uploads made on this screen always
		// stay. Zero has no earlier record, so an image not uploaded is empty and its check below
		// asks for it. Three takes an image not uploaded again from the rejected record in
		// enterpriseInfo. Other statuses keep only what the uploads set.
		if (AppConstants.zero.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus())) {
			idCardBackImagePath = idCardBackImagePath == null ? "" : idCardBackImagePath;
			idCardFrontImagePath = idCardFrontImagePath == null ? "" : idCardFrontImagePath;
			businessLicenseImagePath = businessLicenseImagePath == null ? "" : businessLicenseImagePath;
		} else if (AppConstants.three.equals(responseDto.getRetBodyDto().getRoleInfo().getStatus()) && enterpriseInfo != null) {
			idCardFrontImagePath = idCardFrontImagePath == null ? enterpriseInfo.getCardIDImgOne() : idCardFrontImagePath;
			idCardBackImagePath = idCardBackImagePath == null ? enterpriseInfo.getCardIDImgTwo() : idCardBackImagePath;
			businessLicenseImagePath = businessLicenseImagePath == null ? enterpriseInfo.getBusinessLicense() : businessLicenseImagePath;
		}
		// Runs after the paths are resolved above; licence is checked first, then ID front, then
		// ID back.
		if (!checkSingleItem(businessLicenseImagePath, "请上传营业执照照片!")) {
			return false;
		}
		if (!checkSingleItem(idCardFrontImagePath, "请上传身份证正面照片!")) {
			return false;
		}
		if (!checkSingleItem(idCardBackImagePath, "请上传身份证背面照片!")) {
			return false;
		}

		return true;
	}

	/**
	 * Whitespace counts as empty: "  " trims to length 0, so the tip is shown and false returned;
	 * null also fails.
	 */
	private boolean checkSingleItem(String value, String tip) {
		if (value != null && value.trim().length() > 0) {
			return true;
		}
		MyToast.shortToast(context, tip);
		return false;
	}

	/**
	 * 提交操作操作
	 */
	private void doActionOfSubmit() {

		// Must be loaded before checkData, which reads the role status from it.
		responseDto = (UserinfoResponseDto) FileUtils.getObject(this,
				"userinfo");

		if (!checkData()) {
			return;
		}
		Log.e("ZJJ_TAG", "checkData() is done....");

		EnterpriseAuthRequestDto dto = new EnterpriseAuthRequestDto();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
				"用户中心", UserInfor.getPhone(this), 213213L, "用户中心", "1111111");
		EnterpriseInfo bodyDto = new EnterpriseInfo();
		// The account comes from the displayed text, which holds the intent record's user code
		// when one was passed in.
		bodyDto.setUserCode(txt_useraccount.getText() + "");
		bodyDto.setUserName(username.getText() + "");
		bodyDto.setCompanyCellPhone(linkPhone.getText() + "");
		bodyDto.setCompanyBodyCodeNumber(bodyCodeNum.getText() + "");
		bodyDto.setCompanyTaxNumber(taxNum.getText() + "");

		bodyDto.setBusinessLicense(businessLicenseImagePath);
		bodyDto.setCardIDImgOne(idCardFrontImagePath);
		bodyDto.setCardIDImgTwo(idCardBackImagePath);
		dto.setHeadDto(headDto);
		dto.setBodyDto(bodyDto);

		String cookies;
		if (WriteCookie.getHttpCookie() == null
				|| "".equals(WriteCookie.getHttpCookie())) {
			cookies = DBUtils.getCookie(this);
		} else {
			cookies = WriteCookie.getHttpCookie();
		}

		ApiProvider
				.enterpriseAuth(
						cookies,
						STATUSCODE_ENTEPRISE,
						dto,
						new BaseCallback<EnterpriseAuthResponseDto>(
								EnterpriseAuthResponseDto.class) {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									EnterpriseAuthResponseDto t) {
								// A success value of "0" shows the server's message and keeps the
								// form open; any other value opens the success dialog.
								if ("0".equals(t.getSuccess())) {
									MyToast.longToast(context,
											t.getStateMessage());
								} else {
									setAlertDialog();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, String errorMsg) {
								MyToast.longToast(context, errorMsg);
							}
						});
	}

	// 提交成功之后的提示框
	public void setAlertDialog() {

		// The dialog shares itemsOnClick, whose btn_certain branch dismisses alertDialog, so this
		// field must be set before that button can be clicked.
		alertDialog = PromptCertainDialog.getInstance().getAlertDialog(this,
				itemsOnClick, R.string.text_submit_success,
				R.string.text_submit_success_infor,
				R.string.text_back_personal);
	}
}
