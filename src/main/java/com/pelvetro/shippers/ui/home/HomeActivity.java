/*
 * Home screen that sends every entry button to one click handler, which opens the matching screen
 * with extras that tell it which business flow to run. On start it shows the last city saved in
 * shared preferences. It then starts a location client whose callback replaces that text and saves
 * the new city, so the next launch begins with it. It also asks ServiceManager for a version
 * check. update builds the upgrade dialog from a response body and keeps it in the dialog field so
 * both buttons can dismiss it.
 */
package com.pelvetro.shippers.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.personal.VersionUpdateResponseDto;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.ui.goods.PublishGoodsActivity;
import com.pelvetro.shippers.ui.guide.UserGuideActivity;
import com.pelvetro.shippers.ui.login.LoginActivity;
import com.pelvetro.shippers.ui.personal.PersonalActivity;
import com.pelvetro.shippers.ui.servicecenter.ServiceCenterActivity;
import com.pelvetro.shippers.ui.servicecenter.ValueAddServiceActivity;
import com.pelvetro.shippers.ui.vehicle.CommonCargoListActivity;
import com.pelvetro.shippers.ui.vehicle.SearchVehicleActivity;

/**
 * 首页：各业务入口
 */
public class HomeActivity extends BaseActivity implements OnClickListener {

	private TextView txtCity;
	private LocationClient locationClient;
	private AlertDialog dialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_home);
		// Publishes this instance through a static field of ActivityDownUtil, so code that holds
		// that utility can reach the running home screen.
		ActivityDownUtil.homeActivity = this;

		txtCity = (TextView) findViewById(R.id.txt_city);
		// An empty string is shown until a city has been stored once.
		txtCity.setText(BaseApplication.sp.getString(AppConstants.LOCATION_CITY, ""));
		int[] ids = { R.id.txt_login, R.id.img_rel_source, R.id.img_rel_bidding, R.id.img_look_car,
				R.id.img_recommend_car, R.id.relative_personal_center, R.id.relative_service_center,
				R.id.relative_user_guide, R.id.relative_value_service };
		// Each id here must exist in activity_home, or findViewById returns null and
		// setOnClickListener throws.
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}

		// 定位当前城市
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Callbacks without a city name are ignored, so the cached city stays on screen.
				if (location != null && location.getCity() != null) {
					txtCity.setText(location.getCity());
					// commit writes synchronously, so the stored city is updated before the
					// callback returns.
					BaseApplication.editor.putString(AppConstants.LOCATION_CITY, location.getCity()).commit();
				}
			}
		});
		locationClient.start();

		// 检查版本更新
		ServiceManager.getInstance().versionUpdate(this, null);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.txt_login:
			intent = new Intent(this, LoginActivity.class);
			break;
		case R.id.img_rel_source:
			intent = new Intent(this, PublishGoodsActivity.class);
			// Both publish entries open the same screen; only the cargoType extra, common or
			// auction, tells it which kind of cargo to publish.
			intent.putExtra("cargoType", "common");
			intent.putExtra("actionType", "publish");
			break;
		case R.id.img_rel_bidding:
			intent = new Intent(this, PublishGoodsActivity.class);
			intent.putExtra("cargoType", "auction");
			intent.putExtra("actionType", "publish");
			break;
		case R.id.img_look_car:
			intent = new Intent(this, SearchVehicleActivity.class);
			intent.putExtra("businessLine", "searchVehicle");
			break;
		case R.id.img_recommend_car:
			intent = new Intent(this, CommonCargoListActivity.class);
			intent.putExtra("businessLine", "recommendVehicle");
			break;
		case R.id.relative_personal_center:
			intent = new Intent(this, PersonalActivity.class);
			break;
		case R.id.relative_service_center:
			intent = new Intent(this, ServiceCenterActivity.class);
			break;
		case R.id.relative_user_guide:
			intent = new Intent(this, UserGuideActivity.class);
			break;
		// The default branch serves relative_value_service, the only registered id that is not
		// listed above.
		default:
			intent = new Intent(this, ValueAddServiceActivity.class);
			break;
		}
		startActivity(intent);
	}

	/**
	 * 版本更新
	 */
	public void update(final VersionUpdateResponseDto.VersionUpdateResponseBodyDto bodyDto) {
		View myView = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null, false);
		TextView txtVersion = (TextView) myView.findViewById(R.id.txt_version);
		Button btnLaterOn = (Button) myView.findViewById(R.id.btn_later_on);
		Button btnImmediateUpdates = (Button) myView.findViewById(R.id.btn_immediate_updates);
		// The version line is filled only when both name and size are present; otherwise the
		// layout's own text stays.
		if (bodyDto.getEditionName() != null && bodyDto.getApkSize() != null) {
			txtVersion.setText("最新版本:" + bodyDto.getEditionName() + "\n" + "更新版本大小" + bodyDto.getApkSize());
		}
		//稍后再说
		btnLaterOn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// dialog is assigned below, before show, so it is set by the time either button
				// can be clicked.
				dialog.dismiss();
			}
		});
		//立即更新
		btnImmediateUpdates.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Without a download URL the dialog just closes and nothing is opened.
				if (bodyDto.getGoodsUrl() != null) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bodyDto.getGoodsUrl())));
				}
			}
		});
		dialog = new AlertDialog.Builder(this).setView(myView).create();
		dialog.show();
	}
}
