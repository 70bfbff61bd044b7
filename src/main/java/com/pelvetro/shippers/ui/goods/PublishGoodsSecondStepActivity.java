/*
 * Second step of a cargo listing form. It takes the first step's PublishCargoParam from the
 * launching Intent and lets the user add vehicle type and size, remarks, handling notes, added
 * services and a cropped photo. Everything is sent either as a new listing or, when the
 * "actionType" extra is "modify", as a change to the passed CargoInfo, which also prefills the
 * widgets. The photo runs from camera or gallery through the system crop activity into
 * setPicToView, which saves a PNG and uploads it so that imageViewFilePath holds the server path.
 * On confirm, checkRequire validates sizes, initCommonCargoBodyDto fills a fresh CargoInfo from
 * cargoParam and the widget text, and the publish or modify call opens ResultPublishGoodsActivity
 * on success.
 */
package com.pelvetro.shippers.ui.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.bean.response.UploadImageDto;
import com.pelvetro.shippers.bean.response.UploadImageResponseDto;
import com.pelvetro.shippers.checkbox.model.OnCareSelectedListener;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.ModifyCargoRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.ModifyCargoResponse;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublistCargoOptionalService;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.callback.SimpleBaseCallBack;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.ImageUploadUtil;
import com.pelvetro.shippers.model.service.UrlConstants;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.Utils;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.popup.AddedServicePopupWindow;
import com.pelvetro.shippers.widget.popup.CareItemsPopupWindow;
import com.pelvetro.shippers.widget.popup.PopupWindowList;
import com.pelvetro.shippers.widget.popup.SelectPicPopupWindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.Header;

/**
 * Activity that owns all form state for the second step; both click handlers write the shared id
 * field, and the submit methods read widget text directly rather than keeping a separate model.
 */
public class PublishGoodsSecondStepActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult: camera and
	 * gallery results both lead to a crop request, and only the crop result reaches setPicToView.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	public static String[] itemsText;
	/**
	 * Last cropped image, taken from the crop result's "data" extra, shown in goodsImage and
	 * written to a file before upload.
	 */
	private Bitmap bitmap;
	/**
	 * Target file for the camera's full-size output; kept across recreation via
	 * onSaveInstanceState and deleted once a crop result arrives.
	 */
	private File  photoFile;
	/**
	 * Stays null until an upload callback succeeds, and initCommonCargoBodyDto only sets the image
	 * path on the request when it is non-null.
	 */
	private String imageViewFilePath; //图片上传成功后服务器返回的路径
	
	private Button btnConfirm;
	/**
	 * Only "common" (any case) gives the plain publish title; any other value, null included,
	 * gives the bidding title. The value is also forwarded to the result screen.
	 */
	private String cargoType;
	/**
	 * Filled from UserInfor.getPhone right before each request is built, and read by
	 * initCommonCargoBodyDto as the user code, so it must be set before that call.
	 */
	private String phoneCode;
	/**
	 * "modify" routes confirm to doModifyCargoInfo and copies the original ids into the request;
	 * any other value publishes a new listing.
	 */
	private String actionType;
	private TextView txt_careItems,txt_addedService;
	private PopupWindowList popupWindowList;
	private TextView txt_vehicleType;
	private String cookies;
	private TextView txtTitle;
	private LinearLayout linear;
	/**
	 * Set only in modify mode; supplies the prefill values and the rciId, rcimId and rosId reused
	 * by initCommonCargoBodyDto.
	 */
	private CargoInfo cargoInfo;
	/**
	 * Fields from the first step, copied into every request and read again in the success
	 * callbacks for the result screen's dates.
	 */
	private PublishCargoParam cargoParam;
	private EditText vehicle_length,vehicle_height,vehicle_width,remarks;
	private ImageView goodsImage;
	private SelectPicPopupWindow popupWindow;
	private CareItemsPopupWindow careItemsWindow;
	private AddedServicePopupWindow addedServiceWindow;
	/**
	 * Id of the last clicked view, written by both onClick and itemsOnClick before they dispatch
	 * on it.
	 */
	private int id;
	/**
	 * The position of a label here is the truck type code sent to the server, and
	 * getIndexOfVihecleTypeNameArray falls back to position 0.
	 */
	private String[] typeNameArray; //所需车辆种类的名称数组
	private int[] typeIdArray; //所需车辆种类的ID数组
	
	/**
	 * Tag passed to ServiceManager.downloadPicture when modify mode loads the stored photo.
	 */
	private static final String GOODS_IMAGE = "goodsimage";
	
	/**
	 * Builds the form. cargoInfo must be read from the Intent before initAllTextViewValue runs,
	 * because the prefill checks it, and all widgets must be found first because the prefill
	 * writes into them.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_publish_goods_nextstep);
		// Registers this screen with ActivityDownUtil; the publish success path later calls
		// closeAllActivity on it.
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(this); 
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.layout_title_publish_goods_nextstep).findViewById(R.id.txt_title_state);
		linear = (LinearLayout) findViewById(R.id.layout_title_publish_goods_nextstep).findViewById(R.id.linear_title_state);

		Intent intent = getIntent();
		cargoType = intent.getStringExtra("cargoType");
		
		if ("common".equalsIgnoreCase(cargoType)) { //一般状态
			txtTitle.setText("发布货源");
		} else {
			txtTitle.setText("发布竞价");
		}
		
		actionType = intent.getStringExtra("actionType");
		// In publish mode cargoInfo stays null, so initAllTextViewValue leaves every widget empty.
		if ("modify".equals(actionType)) {
			intent.getExtras();
			cargoInfo = (CargoInfo) intent.getSerializableExtra("cargoInfo");
		}
		cargoParam = (PublishCargoParam) intent.getSerializableExtra("cargoParam"); 
		
		// Order matters: a selected label is turned back into its position when the request is
		// built, e.g. "厢车" becomes "10".
		typeNameArray = new String[]{"不限", "普通货车", "单桥车", "双桥车", "后八轮车", "三桥车", "四桥车", "前四后八",
				"前四后十", "平板车", "厢车", "厢式尾板车", "高栏车", "中拦车", "低栏车", "仓栏车", "半挂车", "全挂车",
				"加长挂车", "冷藏车", "保温车", "集装箱", "罐体专用车", "自卸车", "危险品车", "框架板车", "高低高板车",
				"高拉板车", "超低板车", "笼子车", "叶片车", "开顶厢车", "封闭车", "工程车", "城市配送车", "吊车", "铲车" };
		
		// Selecting an entry in this list runs itemClickListener, which writes the label into
		// txt_vehicleType.
		popupWindowList = new PopupWindowList(context, typeNameArray, itemClickListener);
		
		txt_vehicleType = (TextView) findViewById(R.id.vehicle_type);
		txt_vehicleType.setOnClickListener(this);
		txt_careItems = (TextView) findViewById(R.id.publish_careItems);
		txt_careItems.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCharePopupWindows();	
			}
		});
		txt_addedService = (TextView) findViewById(R.id.publish_addedService);
		txt_addedService.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAddedServicePopupWindows();
			}
		});
		btnConfirm = (Button) findViewById(R.id.publish_btn_confirm);
		btnConfirm.setOnClickListener(this);
		
		remarks = (EditText) findViewById(R.id.publish_remarks);
		vehicle_width = (EditText) findViewById(R.id.publish_vehicle_width);
		vehicle_height = (EditText) findViewById(R.id.publish_vehicle_height);
		vehicle_length = (EditText) findViewById(R.id.publish_vehicle_length);
		
		goodsImage = (ImageView) findViewById(R.id.publish_goodsImage);
		goodsImage.setOnClickListener(this);
		
		// Chooser for the photo source; its buttons go to itemsOnClick, which starts the camera or
		// the gallery.
		popupWindow = new SelectPicPopupWindow(PublishGoodsSecondStepActivity.this, itemsOnClick);
		
		initAllTextViewValue();
		
		// Handling-note picker. The listener joins the selected labels with commas and drops the
		// trailing one, so {"易碎","防撞"} shows "易碎,防撞"; an empty selection leaves the builder empty
		// and clears the text with null.
		careItemsWindow = new CareItemsPopupWindow(this, 
				new String []{"易碎","防撞","防倾斜","不能拆分","不能倒置","不能堆叠"},
				new OnCareSelectedListener() {
					
					@Override
					public void onSelected(String[] careItems) {
						StringBuilder builder = new StringBuilder();
						for (int i = 0; i < careItems.length; i++) {
							builder.append(careItems[i]).append(",");
						}
						// A non-empty builder always ends with a comma, so length greater than 1
						// means at least one label and the substring removes only that comma.
						txt_careItems.setText(builder.length() > 1 ? builder.substring(0, builder.length() - 1) : null);
					}
				});
		
		// Added service picker with two options; a third label can only appear in the text through
		// the modify prefill.
		addedServiceWindow = new AddedServicePopupWindow(this, 
				new String []{"上门取货","送货上门"},
				new OnCareSelectedListener() {
					
					@Override
					public void onSelected(String[] addedService) {
						StringBuilder builder = new StringBuilder();
						for (int i = 0; i < addedService.length; i++) {
							builder.append(addedService[i]).append(",");
						}
						txt_addedService.setText(builder.length() > 1 ? builder.substring(0, builder.length() - 1) : null);
					}
				});
	}
	
	/**
	 * The current text is split on commas and passed back as the preselection, so reopening the
	 * picker keeps earlier choices; empty text gives a one-element array holding "".
	 */
	protected void showCharePopupWindows() {
		String[] selectedText = txt_careItems.getText().toString().trim().split(",");
		careItemsWindow.setDatas(selectedText);
		//显示窗口  
		careItemsWindow.showAtLocation(txt_careItems,  
		Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置 
	}
	
	/**
	 * Same round trip as the handling-note picker, using the added service text as the
	 * preselection.
	 */
	protected void showAddedServicePopupWindows() {
		String[] selectedText = txt_addedService.getText().toString().trim().split(",");
		addedServiceWindow.setDatas(selectedText);
		//显示窗口  
		addedServiceWindow.showAtLocation(txt_addedService,  
				Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置 
	}
	
	//初始化/更新每一个TextView中的值
	private void initAllTextViewValue(){
		//cargoInfo是在打开“修改货源”时，需要初始化各个textView的值
		if (cargoInfo != null && cargoInfo.getRciId() != null) {
			// The truck type is shown as CargoInfo returns it, and null, empty or "0.0" values
			// leave the widget untouched.
			showTextValueOnTextView(cargoInfo.getTruckType(), txt_vehicleType);
			// Numbers are turned into strings so showTextValueOnValue can drop a zero fraction: a
			// length of 12.0 shows "12", while 12.5 stays "12.5".
			showTextValueOnValue(""+cargoInfo.getTruckLen(), vehicle_length);
			showTextValueOnValue(""+cargoInfo.getTruckHigh(), vehicle_height);
			showTextValueOnValue(""+cargoInfo.getTruckWidth(), vehicle_width);
	
			// remarks is an EditText, which is a TextView, so it shares the text helper; a null
			// note becomes "null" and is skipped.
			showTextValueOnTextView(cargoInfo.getNoteArea()+"", remarks);
			
			//只是更新ImageView中的值。
			ServiceManager.getInstance().downloadPicture(cargoInfo.getCargoImageFilePath(), goodsImage, GOODS_IMAGE);
			
			// Each flag is 1 when set; the labels below are added in the same order the
			// handling-note picker lists them.
			PublistCargoOptionalService optionalService = cargoInfo.getPublistCargoOptionalService(); 
			int noticeAnticollision = optionalService.getNoticeAnticollision();
			int noticeAntitilt = optionalService.getNoticeAntitilt();
			int noticeBreakable = optionalService.getNoticeBreakable();
			int noticeDonotstack = optionalService.getNoticeDonotstack();
			int noticeReversed = optionalService.getNoticeReversed();
			int noticeSplit = optionalService.getNoticeSplit();
			int packService = optionalService.getPackService();
			
			// Example: breakable and no-split set give "易碎,不能拆分," before the trailing comma is
			// cut.
			String careItemText = "";
			if (noticeBreakable == 1) {
				careItemText += "易碎,";
			}
			if (noticeAnticollision == 1) {
				careItemText += "防撞,";
			}
			if (noticeAntitilt == 1) {
				careItemText += "防倾斜,";
			}
			if (noticeSplit == 1) {
				careItemText += "不能拆分,";
			}
			if (noticeReversed == 1) {
				careItemText += "不能倒置,";
			}
			if (noticeDonotstack == 1) {
				careItemText += "不能堆叠,";
			}
			if (careItemText.length()>1){
				careItemText = careItemText.substring(0, careItemText.length()-1);
			}
			
			// Receive and delivery flags map to the picker's two labels; the pack flag adds a
			// third label that is not offered in the picker.
			int receiveService = optionalService.getReceiveService();
			int deliveryService = optionalService.getDeliveryService();
			String addedServiceText = "";
			
			if (receiveService == 1){
				addedServiceText += "上门取货,";
			}
			
			if (deliveryService == 1){
				addedServiceText += "送货上门,";
			}
			
			// initPublistCargoOptionalService sends pack service as 0 on every submit, so this
			// label is display only.
			if (packService == 1){
				addedServiceText += "提供包装,";
			}
			
			if (addedServiceText.length()>1){
				addedServiceText = addedServiceText.substring(0, addedServiceText.length()-1);
			}
			
			// An empty string leaves the widget text as laid out, because the helper skips "".
			showTextValueOnTextView(careItemText, txt_careItems);
			showTextValueOnTextView(addedServiceText, txt_addedService);
			
		}
	}
	
	/**
	 * Writes the text only when it is not null, not the literal "null" that ""+null produces, not
	 * empty and not "0.0", which is what an unset double concatenates to.
	 */
	private void showTextValueOnTextView(String textValue, TextView temp_textView){
		if (textValue != null && !"null".equals(textValue) && !"".equals(textValue) && !textValue.equals("0.0")) {
			//修改货源之前把EditText中所有的值都进行更新。
			temp_textView.setText(textValue);
		}
	}
	
	/**
	 * Same filters, then splits on a literal dot (escaped because split takes a regex) and shows
	 * only the integer part when the fraction is "0": "6.0" gives ["6","0"] and shows "6".
	 */
	private void showTextValueOnValue(String textValue, TextView temp_textView){
		if (textValue != null && !"null".equals(textValue) && !"".equals(textValue) && !textValue.equals("0.0")) {
			//修改货源之前把EditText中所有的值都进行更新。
		
			String[] value = textValue.split("\\.");
			if (value[1].equals("0")) {
				temp_textView.setText(value[0]);
			} else {
				temp_textView.setText(textValue);
			}
		}
	}
	
	/**
	 * 保存拍照文件: the system may recreate this screen while the camera is open.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// File is Serializable, so the camera target path survives recreation while the camera app
		// is in front.
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target before onActivityResult reads it for a
		// PHOTO_REQUEST_TAKEPHOTO result.
		photoFile = (File) savedInstanceState.getSerializable("photoFile");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled camera, gallery or crop results are ignored.
		if (resultCode == RESULT_OK) {
			// Camera and gallery results both feed startPhotoZoom, and only the crop result
			// carries the bitmap that setPicToView uploads.
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:
					// photoFile is set in fecthFromCamear before the camera starts; if the
					// activity is recreated while the camera is open it comes back from the saved
					// state.
					if (photoFile.exists()) {
						// The camera writes to the EXTRA_OUTPUT file, so the file, not the result
						// Intent, is the source here.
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
		// super is called for every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	  * 从相机获取
	 */
	private void fecthFromCamear() {
		
		// 判断存储卡是否可用，存储照片文件
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The file name comes from the current time, and EXTRA_OUTPUT tells the camera app to
			// write the full image there.
			photoFile = new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
			startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		} else {
			// When storage is not mounted no camera is started and the only feedback is this log
			// line.
			Log.e("TestFile", "SD card is not avaiable/writeable right now.");
		} 
	}
	
	 private String getPhotoFileName() {
		  // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. The quoted 'IMG'
		  // is literal text, giving "IMG_" plus date and time to the second plus ".jpg"; two calls
		  // in the same second give the same name.
		  Date date = new Date(System.currentTimeMillis());
		  SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		  return dateFormat.format(date) + ".jpg";
		 }
	 
	 private void fecthFromGallery() {
		  // ACTION_PICK over external images returns the chosen image's Uri in the result data,
		  // which the gallery case passes to the crop step.
		  Intent intent = new Intent(Intent.ACTION_PICK, null);
		  intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		  startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		 }
	/**
		  * 裁剪图片
		  */
	 private void startPhotoZoom(Uri uri) {
		  // Asks the system crop activity for a 3:2 selection scaled to 300x200, and with
		  // return-data set the result comes back as a bitmap in the "data" extra rather than as a
		  // file.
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
		  * 处理裁剪后的图片：显示、保存到存储卡并上传
		  */
	 private void setPicToView(Intent picdata) {    
		  // A crop result without extras shows and uploads nothing.
		  Bundle extras = picdata.getExtras();    
		  if (extras != null) {
			   // The camera file is no longer needed once the cropped bitmap exists; on the
			   // gallery path photoFile may be null or left from an earlier camera use.
			   if (photoFile!=null) {
				   photoFile.delete();
			   }
			   bitmap = extras.getParcelable("data");    
			   goodsImage.setImageBitmap(bitmap);
			   // The cropped bitmap is written under a new timestamped name in the storage root;
			   // PNG is lossless, so the quality value 100 has no effect.
			   File file=new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
			   BufferedOutputStream bos = null ;
			   try {
			       bos=new BufferedOutputStream(new FileOutputStream(file));
			       bitmap.compress(CompressFormat.PNG, 100, bos);
			       bos.flush();
			   }catch(IOException e){
			       e.printStackTrace();
			   }
			   finally{
			       if(bos!=null){
			           try{
			        	   bos.close();
			           }
			           catch(IOException e){   
			               e.printStackTrace();
			           }            
			       }        
			   }
			   
			   // Exceptions thrown while starting the upload are shown as a long toast with their
			   // message; server-side results arrive in the callback instead.
			   ImageRequestDto dto = new ImageRequestDto();
			   dto.setFile(file);
			   try {
				   upLoadImageFile(dto);   
			   } catch (Exception e) {
				   MyToast.longToast(context, "上传图片失败,请稍后再试,原因是"
							+ e.getLocalizedMessage());
				   e.printStackTrace();
			   }
		  }
	 }
	 
	 /**
		 * 调用Api上传图片文件
		 */
		private void upLoadImageFile(ImageRequestDto dto){
			// A -99 state code marks a broken server DTO; otherwise the first UploadImageDto's
			// path becomes imageViewFilePath and the preview is reloaded from the server.
			SimpleBaseCallBack<UploadImageResponseDto> callBack= new SimpleBaseCallBack<UploadImageResponseDto>(UploadImageResponseDto.class) {
				
				@Override
				public void onSuccess(int stateCode, UploadImageResponseDto responseInfo) {
					if (stateCode == -99) { //服务器返回的DTO类中出现了异常
						MyToast.longToast(context,"上传图片失败,原因是服务器返回数据异常");
					} else {
						
						List<UploadImageDto> list = responseInfo.getRetBodyDto().getListUploadImageDto();
						if (list == null || list.size() == 0) {
							MyToast.longToast(context,"上传图片失败,原因是服务器返回数据中没有图片信息");
						} else {
							UploadImageDto imageDto = list.get(0);
							imageViewFilePath = imageDto.getFilePath();
					  
							// The server path is placed after the download base URL, followed by a
							// fixed query suffix, and the downloaded image replaces the local
							// bitmap in goodsImage.
							String urlText = UrlConstants.DOWNLOADPICTURE + imageViewFilePath + "&p=200V200";
							ImageUploadUtil.downloadPicture(urlText, goodsImage, "", false);
						}
					}
				}
				
				@Override
				public void onFailure(String error) {
					// On failure imageViewFilePath keeps its previous value, so the request uses
					// an earlier upload's path if one exists.
					MyToast.longToast(context, "上传图片失败, 建议重新登录再次操作.");
				}
			
				
			};
			
			ImageUploadUtil.upLoadImageFile_new(dto, callBack);
		}
		
		/**
		 * Crops the centered square of the bitmap and masks it to a circle. For 300x200:
		 * roundPx=100, clip=(300-200)/2=50, src is x 50..250, y 0..200, and the output is 200x200
		 * with a radius 100 circle at (100,100). The divisions are integer before widening, so
		 * 301x200 still gives clip 50.
		 */
		public Bitmap toRoundBitmap(Bitmap bitmap) {
			  int width = bitmap.getWidth();
			  int height = bitmap.getHeight();
			  float roundPx;
			  float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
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

			  Bitmap output = Bitmap.createBitmap(width,
			    height, Config.ARGB_8888);
			  Canvas canvas = new Canvas(output);

			  final int color = 0xff424242;
			  final Paint paint = new Paint();
			  final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
			  final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);

			  paint.setAntiAlias(true);
			  // The canvas starts fully transparent, so pixels outside the circle stay transparent
			  // after the masked draw.
			  canvas.drawARGB(0, 0, 0, 0);
			  paint.setColor(color);
			  // 画圆形遮罩
			  canvas.drawCircle(roundPx, roundPx, roundPx, paint);

			  // SRC_IN keeps the source bitmap only where the circle was painted, which is what
			  // gives the round result.
			  paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			  canvas.drawBitmap(bitmap, src, dst, paint);
			  return output;
			 }
	/***************数组 A 扣去 B中的元素  得到的结果 -*
	 * @param shuzu -所有的车辆种类
	 * @param desString -要扣除的车辆种类，以逗号分隔
	 * @return
	 */
	public String Maths(String[] shuzu, String desString){
		//将输入的字符串按逗号拆分成数组
		String[] arr = desString.split(",");
		// Returns every name of shuzu not listed in desString, each followed by a comma, or null
		// when either input is empty. Example: {"A","B","C"} minus "B" gives "A,C,". The result
		// array is sized shuzu.length minus the number of listed names, which assumes each listed
		// name occurs exactly once in shuzu.
		String ct = "";
		
		if(shuzu.length==0 || arr.length==0 || "".equals(desString)){
			return null;
		}

		String[] newProducts = new String[shuzu.length - arr.length];
		int count = 0; 
		//遍历所有的字符串数据，从而进行比较
		for(int i=0 ; i<shuzu.length;i++){
			boolean flag = true;
			String temp = shuzu[i];
			for(int j=0; j<arr.length; j++){
				if(temp.equals(arr[j])){
					flag = false;
					break;
				}
			}
			//如果没有相同的则加入到新的数组当中
			if(flag){
				newProducts[count++] = temp;
			}
		}
		
		for(int i = 0; i<newProducts.length; i++){
			ct += newProducts[i]+",";
		}
		
		return ct;
	}

	@Override
	public void onClick(View v) {
		// Confirm validates only the sizes through checkRequire, then sends a modify or a publish
		// request depending on actionType.
		id = v.getId();
		if (id == R.id.vehicle_type) {
			//显示窗口  
			popupWindowList.showAtLocation(v,
					0, 0); //设置layout在PopupWindow中显示的位置
		} else if(id == R.id.publish_btn_confirm){

			if (checkRequire()) {
				if ("modify".equals(actionType)) { //修改货源
					doModifyCargoInfo();
				} else { //发布货源
					doAction_publishCargo();
				}
			}
		} else if(id == R.id.publish_goodsImage){
			//点击发布货源的头像时，打开头像窗口 
			//显示窗口  
			popupWindow.showAtLocation(v,
					Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置 
		}
	}
	
	/**
	 * 处理货车类型的监听事件
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes typeNameArray directly, so the list must be built from the same
			// array in the same order.
			txt_vehicleType.setText(typeNameArray[position]);
			popupWindowList.dismiss();
		}
	};
	
	/**
	 * 选择图片来源（拍照或相册）的监听事件
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			id = v.getId();
			// The chooser is dismissed before the camera or gallery starts, so it is not left
			// showing when this screen returns.
			popupWindow.dismiss();
			if (R.id.txt_takephoto == id) {
				fecthFromCamear();
			} else if (R.id.txt_myphoto == id) {
				fecthFromGallery();
			}
		}
	};
	
	/**
	 * 功能实现：根据“字符串数组typeNameArray” 的值返回该值对应的索引值
	 * */
	private int getIndexOfVihecleTypeNameArray(String typeName){
		// Linear search for an exact label; a label not in the array, including empty text,
		// returns 0, the first entry.
		int selectedIndex = 0;
		for (int i = 0; i < typeNameArray.length; i++) {
			if (typeName.equals(typeNameArray[i])) {
				selectedIndex = i;
				break;
			}
		}
		return selectedIndex;
	}
	
	/**
	 * 功能说明：发布货源通用的设置CargoInfo  始发地地址设置 
	 * */
	private boolean initCommonCargoBodyDto(CargoInfo bodyDto){
		// Returns true on every path, so both callers always send. phoneCode must already be set,
		// and both submit methods assign it just before calling.
		bodyDto.setUserCode(phoneCode);
		/**
		 *  修改货源时带上原货源的 rciId、rcimId、rosId
		 */
		if ("modify".equals(actionType)) {
			// Needs cargoInfo, which initView loads only when actionType is "modify", the same
			// condition checked here.
			bodyDto.setRciId(cargoInfo.getRciId());
			bodyDto.setRcimId(cargoInfo.getRcimId());
			bodyDto.setRosId(cargoInfo.getRosId());
		}
		
		bodyDto.setBusinessType(cargoParam.getBusinessType());
		bodyDto.setResId(cargoParam.getResId());

		// A resId of 0 from the first step is sent as 1.
		if (cargoParam.getResId()==0) { //resId为0时默认设为1
			bodyDto.setResId(1);
		}
		
		bodyDto.setRciShipperLatitude(cargoParam.getRciShipperLatitude());
		bodyDto.setRciShipperLongitude(cargoParam.getRciShipperLongitude());
		
		//第一步所获取到的值
		bodyDto.setGoodsName(cargoParam.getGoodsName()); 
		bodyDto.setLiftOption(cargoParam.getLiftOption());
		bodyDto.setTotalWeight(cargoParam.getTotalWeight());
		bodyDto.setTotalCubic(cargoParam.getTotalCubic());
		bodyDto.setTransferPrice(cargoParam.getTransferPrice());
		
		/**起始地址********************************************************************/
		bodyDto.setShipperName(cargoParam.getShipperName());
		bodyDto.setShipProvince(cargoParam.getShipProvince());					 
		bodyDto.setShipCity(cargoParam.getShipCity());
		bodyDto.setShipArea(cargoParam.getShipArea());
		bodyDto.setShipTelPhone(cargoParam.getShipTelPhone());
		bodyDto.setDetailAddr(cargoParam.getDetailAddr());
		bodyDto.setDgsDateTime(cargoParam.getDgsDateTime());
		
		
		/**目的地地址****************************************************************/
		bodyDto.setConsignee(cargoParam.getConsignee());
		bodyDto.setConsTelPhone(cargoParam.getConsTelPhone());
		bodyDto.setConsAddress(cargoParam.getConsAddress()); //目的地详细地址
		bodyDto.setRecvDate(cargoParam.getRecvDate());
		bodyDto.setConsProvince(cargoParam.getConsProvince()); //目的地省
		bodyDto.setConsCity(cargoParam.getConsCity()); //目的地城市
		bodyDto.setConsArea(cargoParam.getConsArea()); //目的地区


		//设置所需车辆参数(非必选) 车辆类型(货车类型)
		if (txt_vehicleType.getText() != null) {
			//将车辆类型中的中文字符串转换成对应的索引下标
			int typeIndex = getIndexOfVihecleTypeNameArray(txt_vehicleType.getText()+"");
			bodyDto.setTruckType(typeIndex+"");
		}
		
		//设置车长
		if ((vehicle_length.getText()+"").trim().length() >= 1) {
			// Size fields are parsed only when non-blank; blank ones leave the CargoInfo value
			// unset.
			bodyDto.setTruckLen(Double.parseDouble(vehicle_length.getText()+""));
		}
		
		//设置车高
		if ((vehicle_height.getText()+"").trim().length() >= 1 && !(vehicle_height.getText()+"").trim().equals(0.0)) {
			bodyDto.setTruckHigh(Double.parseDouble(vehicle_height.getText()+""));
		}
		
		//设置车宽
		if ((vehicle_width.getText()+"").trim().length() >= 1) {
			bodyDto.setTruckWidth(Double.parseDouble(vehicle_width.getText()+""));
		}
		
		//上传图片完成的图片文件路径
		if (imageViewFilePath != null ) {
			// Only a path returned by a successful upload is sent; a local file that failed to
			// upload is never referenced.
			bodyDto.setCargoImageFilePath(imageViewFilePath);
		}
		
		//设置备注信息
		if ((remarks.getText()+"").trim().length() >= 1 ) {
			bodyDto.setNoteArea(remarks.getText()+"");
		}
		
		//设置注意事项(非必选)
		PublistCargoOptionalService optionalService = new PublistCargoOptionalService(); 
		initPublistCargoOptionalService(optionalService);
		bodyDto.setPublistCargoOptionalService(optionalService);
		
		return true;
	}
	
	/**
	 * 功能说明：修改货物信息*/
	private void doModifyCargoInfo(){
		// Modify request: same body as publish plus the original ids, sent through
		// ApiProvider.modifyCargoInfo.
		ModifyCargoRequest dto = new ModifyCargoRequest();
		phoneCode=UserInfor.getPhone(this);
	
		// Header values are fixed constants apart from the phone number.
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "货源管理", phoneCode, 213213L, "发布货源", "1111111");

		CargoInfo bodyDto = new CargoInfo();
		boolean isOk = initCommonCargoBodyDto(bodyDto);
		if (isOk) {
		
			dto.setBodyDto(bodyDto);
			dto.setHeadDto(headDto);
			
			// Disabled to block repeat submits while the request is in flight; each failure branch
			// turns it back on, while success leaves it off and opens the result screen.
			btnConfirm.setClickable(false);
			try {
				BaseCallback<ModifyCargoResponse> callback = new BaseCallback<ModifyCargoResponse>(ModifyCargoResponse.class) {

				@Override
				public void onSuccess(int statusCode, Header[] headers,ModifyCargoResponse dto) {
					String stateCode = dto.getStateCode();
					// The state code is compared as the string "200"; any other code shows the
					// server's state message.
					if ("200".equals(stateCode)) {
						Intent intent = new Intent(PublishGoodsSecondStepActivity.this, ResultPublishGoodsActivity.class); 
						intent.putExtra("cargoType", cargoType);
						intent.putExtra("cargo_startDate", cargoParam.getDgsDateTime());
						intent.putExtra("cargo_endDate", cargoParam.getRecvDate());
						// The result screen gets the rciId returned by the server, as text.
						intent.putExtra("cargo_code", dto.getRetBodyDto().getRciId()+"");
						startActivity(intent);
					} else {
						MyToast.longToast(context, "修改货源失败,失败原因是" + dto.getStateMessage());
						btnConfirm.setClickable(true);
					}
				}
			
				@Override
				public void onFailure(int statusCode, Header[] headers, String error) {
					Log.e("doModifyCargoInfo", " onFailure  statusCode="
							+ statusCode + " ;msg=" + error);
					
					MyToast.longToast(context, "修改货源失败, 建议重新登录再次操作.");
					
					btnConfirm.setClickable(true);
				}
				};
				
				String cookies;
				// The cookie from WriteCookie is used when non-empty; otherwise the one kept by
				// DBUtils is read.
				if (WriteCookie.getHttpCookie()!=null && !"".equals(WriteCookie.getHttpCookie())) { //cookie不为空时
					cookies = WriteCookie.getHttpCookie();
				} else {
					cookies = DBUtils.getCookie(this);
				}
				Log.e("publishCargo", "(dto, callback) is called....");
				ApiProvider.modifyCargoInfo(cookies, dto, callback);
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 功能说明：提交发布货源信息*/
	private void doAction_publishCargo(){
		// Publish request: builds the shared body, then sends it through ApiProvider.publishCargo
		// with the same cookie choice as the modify path.
		PublishCargoRequestDto dto = new PublishCargoRequestDto();
		phoneCode=UserInfor.getPhone(this);
	
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "货源管理", phoneCode, 213213L, "发布货源", "1111111");

		CargoInfo bodyDto = new CargoInfo();
		boolean isOk = initCommonCargoBodyDto(bodyDto);
		if (isOk) {
		
			dto.setBodyDto(bodyDto);
			dto.setHeadDto(headDto);
			
			btnConfirm.setClickable(false);
			//publishCargo
			try {
				BaseCallback<PublishCargoResponseDto> callback = new BaseCallback<PublishCargoResponseDto>(PublishCargoResponseDto.class) {

				@Override
				public void onSuccess(int statusCode, Header[] headers,PublishCargoResponseDto dto) {
					String stateCode = dto.getStateCode();
					if ("200".equals(stateCode)) {
						Log.e("publishCargo", "Success="+dto.getSuccess()+"; OpResult="+dto.getRetBodyDto().getOpResult());
						Intent intent = new Intent(PublishGoodsSecondStepActivity.this, ResultPublishGoodsActivity.class); 
						intent.putExtra("cargoType", cargoType);
						intent.putExtra("cargo_startDate", cargoParam.getDgsDateTime());
						intent.putExtra("cargo_endDate", cargoParam.getRecvDate());
						intent.putExtra("cargo_code", dto.getRetBodyDto().getRciId()+"");
						startActivity(intent);
						// Unlike the modify path, a successful publish also calls closeAllActivity
						// after opening the result screen.
						ActivityDownUtil.getInstance();
						ActivityDownUtil.closeAllActivity();
					} else {
						MyToast.longToast(context, "发布货源失败,失败原因是" + dto.getStateMessage());
						btnConfirm.setClickable(true);
					}
				}
			
				@Override
				public void onFailure(int statusCode, Header[] headers, String msg) {
					Log.e("publishCargo", " onFailure  statusCode="
							+ statusCode + " ;msg=" + msg);
				
					MyToast.longToast(context, "发布货源失败, 建议重新登录再次操作.");
					
					btnConfirm.setClickable(true);
				}
				};
				
				String cookies;
				if (WriteCookie.getHttpCookie()!=null && !"".equals(WriteCookie.getHttpCookie())) { //cookie不为空时
					cookies = WriteCookie.getHttpCookie();
				} else {
					cookies = DBUtils.getCookie(this);
				}
				
				Log.e("publishCargo", "(dto, callback) is called....");
				ApiProvider.publishCargo(cookies, dto, callback);
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	private boolean checkData() {
		// Stricter than checkRequire: every field must be non-blank, including an uploaded photo
		// path. The && chain stops at the first missing item, so only its toast shows, and the
		// size checks follow.
		if(checkSingleItem("" + txt_vehicleType.getText(),"请选择一种所需车辆类型!")
				&& checkSingleItem("" + vehicle_length.getText(), "请输入所需车长!")
				&& checkSingleItem("" + vehicle_height.getText(), "请输入所需车高!")
				&& checkSingleItem("" + vehicle_width.getText(), "请输入所需车宽!")
				&& checkSingleItem("" + remarks.getText(), "请输入备注信息!")
				&& checkSingleItem(imageViewFilePath,"请上传货物照片")) {
			String vehicleWidth = vehicle_width.getText().toString();
			String vehicleHeight = vehicle_height.getText().toString();
			String vehicleLength = vehicle_length.getText().toString();
			if (!Utils.isSize(vehicleWidth)) {
				MyToast.longToast(context, "车辆宽度输入不正确或不在要求范围内！");
			} else if (!Utils.isSize(vehicleHeight)) {
				MyToast.longToast(context, "车辆高度输入不正确或不在要求范围内！");
			} else if (!Utils.isSize(vehicleLength)) {
				MyToast.longToast(context, "车辆长度输入不正确或不在要求范围内！");
				
			} else {
				return true;
			}
		}
		return false;
	}
	public boolean checkRequire() {
		// Only the three sizes are checked, and getText().toString() does not return null, so
		// blank fields also go to Utils.isSize and its rules decide whether they pass.
		String vehicleWidth = vehicle_width.getText().toString();
		String vehicleHeight = vehicle_height.getText().toString();
		String vehicleLength = vehicle_length.getText().toString();
		if (vehicleWidth!=null && !Utils.isSize(vehicleWidth)) {
			MyToast.longToast(context, "车辆尺寸输入不正确或不在要求范围内！");
		} else if (vehicleHeight!=null && !Utils.isSize(vehicleHeight)) {
			MyToast.longToast(context, "车辆尺寸输入不正确或不在要求范围内！");
		} else if (vehicleLength!=null && !Utils.isSize(vehicleLength)) {
			MyToast.longToast(context, "车辆尺寸输入不正确或不在要求范围内！");
		} else {
			return true;
		}

		return false;
	}
	/**
	 * 功能描述：检查单项是否填写  */
	private boolean checkSingleItem(String title, String error) {
		// null or blank text shows the short error toast and returns false.
		if (title != null && title.trim().length() > 0) {
			return true;
		}else{
			MyToast.shortToast(context, error);
			return false;
		}
		
	}
	/**
	 * 功能说明 ：填写CargoInfo的PublistCargoOptionalService信息*/
	private void initPublistCargoOptionalService (PublistCargoOptionalService optionalService){
		//注意事项：选中为1，未选中为0
		if (txt_careItems.getText() != null) {
			// Each flag is set by a substring search, so label order and separators do not matter:
			// "易碎,不能堆叠" sets breakable and do-not-stack to 1 and the other four to 0.
			String careItemsText = txt_careItems.getText()+"";
			if (careItemsText.indexOf("防撞") >= 0) {
				optionalService.setNoticeAnticollision(1);
			} else {
				optionalService.setNoticeAnticollision(0);
			}
			
			if (careItemsText.indexOf("防倾斜") >= 0) {
				optionalService.setNoticeAntitilt(1);
			} else {
				optionalService.setNoticeAntitilt(0);
			}
			
			if (careItemsText.indexOf("易碎") >= 0) {
				optionalService.setNoticeBreakable(1);
			} else {
				optionalService.setNoticeBreakable(0);
			}
			
			if (careItemsText.indexOf("不能堆叠") >= 0) {
				optionalService.setNoticeDonotstack(1);
			} else {
				optionalService.setNoticeDonotstack(0);
			}
			
			if (careItemsText.indexOf("不能倒置") >= 0) {
				optionalService.setNoticeReversed(1);
			} else {
				optionalService.setNoticeReversed(0);
			}
			
			if (careItemsText.indexOf("不能拆分") >= 0) {
				optionalService.setNoticeSplit(1);
			} else {
				optionalService.setNoticeSplit(0);
			}
		} else {
			optionalService.setNoticeAnticollision(0);
			optionalService.setNoticeAntitilt(0);
			optionalService.setNoticeBreakable(0);
			optionalService.setNoticeDonotstack(0);
			optionalService.setNoticeReversed(0);
			optionalService.setNoticeSplit(0);
		}
		
		//增值服务：选中为1，未选中为0；提供包装固定为0
		if (txt_addedService.getText() != null) {
			String addedServiceText = txt_addedService.getText()+"";
			
			// Same substring matching for the two added services the picker offers.
			if (addedServiceText.indexOf("送货上门") >= 0) {
				optionalService.setDeliveryService(1);
			} else {
				optionalService.setDeliveryService(0);
			}
			
			if (addedServiceText.indexOf("上门取货") >= 0) {
				optionalService.setReceiveService(1);
			} else {
				optionalService.setReceiveService(0);
			}
		} else {
			optionalService.setDeliveryService(0);
			optionalService.setReceiveService(0);
		}
		// Pack service is sent as 0 even when the modify prefill showed its label.
		optionalService.setPackService(0);
	}
}
