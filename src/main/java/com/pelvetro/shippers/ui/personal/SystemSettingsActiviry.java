/*
 * Settings screen that opens the change-password, user-protocol and about screens, shows the
 * installed version name, and starts a version check whose response body is shown by update() in a
 * dialog. The push checkbox is read from the "message" table row whose column 1 equals the
 * logged-in phone. Each toggle sets or deletes push tags and writes isPush "1" or "0" back to that
 * row, or inserts a row if none matches. The cursor, isExist and dialog fields are shared between
 * initView, the listeners and update().
 */
package com.pelvetro.shippers.ui.personal;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.personal.VersionUpdateResponseDto;
import com.pelvetro.shippers.db.Dao;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.IntentUtil;
import com.pelvetro.shippers.tools.PushUtils;
import com.baidu.android.pushservice.PushManager;

import java.util.List;

public class SystemSettingsActiviry extends BaseActivity implements OnClickListener{

	private TextView txtTitle,txtUpdatePass;
	private TextView txtUserProtocol;
	private TextView txtAboutUs;
	private RelativeLayout relative_version_detection;
	private TextView txt_current_version;
	private TextView txtVersion;
	private CheckBox check_isVehicle;
	private AlertDialog dialog;
	private String phoneCode;
	private Cursor cursor;
	private boolean isExist;
	private int id;
	private Dao dao;
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().activity.add(this);
		ActivityDownUtil.getInstance().managerActivity.add(this);
		ActivityDownUtil.getInstance().collectionActivity.add(this);

		setContentView(R.layout.activity_system_settings);
		ActivityBack.getInstance(this);

		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtUpdatePass = (TextView) findViewById(R.id.txt_update_pass);
		txtUserProtocol = (TextView) findViewById(R.id.txt_user_protocol);
		txtAboutUs = (TextView) findViewById(R.id.txt_about_us);
		relative_version_detection = (RelativeLayout) findViewById(R.id.relative_version_detection);
		txt_current_version = (TextView) findViewById(R.id.txt_current_version);
		check_isVehicle = (CheckBox) findViewById(R.id.check_isVehicle);
		
		txtTitle.setText("系统设置");
		
		txtUpdatePass.setOnClickListener(this);
		txtUserProtocol.setOnClickListener(this);
		txtAboutUs.setOnClickListener(this);
		relative_version_detection.setOnClickListener(this);

		phoneCode = UserInfor.getPhone(this);
		
		dao = new Dao(context);
		
		// getPackageInfo can throw when the package is not found; the exception is only printed,
		// and the version label keeps its layout text.
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			txt_current_version.setText("当前版本"+version);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The first row whose phone matches decides: isPush "0" unchecks and "1" checks, and any
		// other value leaves the box unchanged. Each non-matching row checks the box, so with no
		// match, an empty table or a null cursor the box ends up checked. Example: rows ("y","0")
		// then ("x","0") with phone "x" gives checked, then unchecked.
		cursor = dao.selectValue("message", null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			while(cursor.moveToNext()){
				String phone = cursor.getString(1);
				if(phoneCode != null && phoneCode.equals(phone)){
					String isPush = cursor.getString(2);
					if ("0".equals(isPush)) {
						check_isVehicle.setChecked(false);
					}else if("1".equals(isPush)){
						check_isVehicle.setChecked(true);
					}
					break;
				}
				check_isVehicle.setChecked(true);
			}
		}else{
			check_isVehicle.setChecked(true);
		}
		if (cursor != null) {
			cursor.close();
		}
		
		// The listener is attached only after the initial setChecked calls, so loading the saved
		// state does not trigger push-tag calls or database writes.
		check_isVehicle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The table is scanned again on every toggle so isExist reflects the current rows:
				// true on the first phone match, false otherwise.
				cursor = dao.selectValue("message", null, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					while(cursor.moveToNext()){
						String phone = cursor.getString(1);
						if(phoneCode != null && phoneCode.equals(phone)){
							isExist = true;
							break;
						}else{
							isExist = false;
						}
					}
				}else{
					isExist = false;
				}
				if (cursor != null) {
					cursor.close();
				}
				// Tags come from PushUtils for the current phone. Checking adds them to the push
				// service and unchecking removes them; the stored flag mirrors that choice.
				ContentValues cv = new ContentValues();
				cv.put("phone", phoneCode);
				if (isChecked) {
					List<String> lists = PushUtils.getTagsList(UserInfor.getPhone(SystemSettingsActiviry.this));
					PushManager.setTags(getApplicationContext(), lists);
					cv.put("isPush", "1");
				}else{
					List<String> lists = PushUtils.getTagsList(UserInfor.getPhone(SystemSettingsActiviry.this));
					PushManager.delTags(getApplicationContext(), lists);
					cv.put("isPush", "0");
				}
				// Updating by phone when a row exists, and inserting only when none does, keeps
				// repeated toggles from adding more rows for one phone.
				if(isExist){
					dao.updataValue("message", cv, "phone=?", new String[]{phoneCode});
				}else{					
					dao.insertValue("message", cv);
				}
			}
		});
	}

	// 监听事件
	public void onClick(View v) {
		id = v.getId();
		if(R.id.txt_update_pass == id){//修改密码
			Intent intent = new Intent(context, UpdatePassActivity.class);
			startActivity(intent);
		}else if(R.id.txt_user_protocol == id){//用户协议
			Intent intent = new Intent(context, UserProtocolActivity.class);
			startActivity(intent);
		}else if(R.id.txt_about_us == id){//关于我们
			Intent intent = new Intent(context, AboutUsActivity.class);
			startActivity(intent);
		}else if(R.id.relative_version_detection == id){//APP版本更新
			// The toast only warns; versionUpdate() is still called without a network.
			if(!IntentUtil.isConnect(SystemSettingsActiviry.this)){
				Toast.makeText(context, "亲，你的网络好像有问题？", Toast.LENGTH_LONG).show();
			}
			versionUpdate();
		}
	}
	
	/**
	 * 版本更新
	 */
	private void versionUpdate() {
		ServiceManager.getInstance().versionUpdate(null,this);
	}
	
	/**
	 * 版本更新
	 */
	public void update(final VersionUpdateResponseDto.VersionUpdateResponseBodyDto bodyDto) {
		// dialog is assigned before show(), so both button listeners can dismiss it; each call
		// builds a new dialog and replaces the field.
		AlertDialog.Builder  builder = new AlertDialog.Builder(SystemSettingsActiviry.this);
		View myView = LayoutInflater.from(SystemSettingsActiviry.this).inflate(R.layout.dialog_version_update,null,false);
		txtVersion = (TextView) myView.findViewById(R.id.txt_version);
		Button btnLaterOn = (Button) myView.findViewById(R.id.btn_later_on);
		Button btnImmediateUpdates = (Button) myView.findViewById(R.id.btn_immediate_updates);
		// 获取版本更新信息
		if (bodyDto.getEditionName() != null && bodyDto.getApkSize() != null) {			
			txtVersion.setText("最新版本:" + bodyDto.getEditionName() + "" + "\n" + "更新版本大小" + bodyDto.getApkSize());
		}
		//稍后再说
		btnLaterOn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//立即更新
		btnImmediateUpdates.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// With a null download URL the dialog closes and nothing is launched. Otherwise an
				// ACTION_VIEW intent opens the URL.
				if (bodyDto.getGoodsUrl() != null) {
					Uri content_url = Uri.parse(bodyDto.getGoodsUrl());
					intent.setData(content_url);
					startActivity(intent);
				}
			}
		});
		builder.setView(myView);
		dialog = builder.create();
		dialog.show();
	}
}
