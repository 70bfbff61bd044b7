/*
 * Confirmation screen shown after a cargo or bid posting. It shows the info code and the send and
 * receive dates from the intent, and picks its title from cargoType. It registers itself with
 * ActivityDownUtil so the home icon can run closeAllActivity and clear. The details button opens
 * CargoDetailActivity and finishes this screen, and the back key is consumed.
 */
package com.pelvetro.shippers.ui.goods;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;

public class ResultPublishGoodsActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView txtTitle;
	private LinearLayout linear;
	private LinearLayout btnBack;
	private LinearLayout linearTitleState;
	private TextView txt_publish_detail;
	private String cargoType; // 用于区分发布货源还是发布竞价
	/**
	 * Holds the id of the last clicked view, set at the start of onClick.
	 */
	private int id;
	/**
	 * Read from the "cargo_code" extra and passed on as "cargoId" to the detail screen.
	 */
	private String cargoCode;

	@Override
	protected void initView() {
		// Adds this activity to both static lists of ActivityDownUtil, which the home icon later
		// acts on through closeAllActivity and clear.
		ActivityDownUtil.getInstance();
		ActivityDownUtil.activity.add(ResultPublishGoodsActivity.this);
		ActivityDownUtil.getInstance();
		ActivityDownUtil.messageActivity.add(ResultPublishGoodsActivity.this);
		setContentView(R.layout.activity_result_publish_goods);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.layout_title).findViewById(
				R.id.txt_title_state);// 标题
		linear = (LinearLayout) findViewById(R.id.layout_title).findViewById(
				R.id.linear_title_state);
		btnBack = (LinearLayout) findViewById(R.id.btn_back);// 返回
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		ImageView imgHome = new ImageView(context);
		imgHome.setImageResource(R.drawable.ic_abc_home);
		// Removing the title area's existing children first leaves the home icon as its only
		// child.
		linearTitleState.removeAllViews();
		linearTitleState.addView(imgHome);

		linearTitleState.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		// INVISIBLE keeps the button's space in the layout. With the back key also consumed, the
		// screen is left only through the home icon or the details button.
		btnBack.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		cargoType = intent.getStringExtra("cargoType");
		// Calling equalsIgnoreCase on the literal tolerates a null cargoType. Any value other than
		// "common", including null, gets the bid title.
		if ("common".equalsIgnoreCase(cargoType)) {
			txtTitle.setText("发布货源");
		} else
			txtTitle.setText("发布竞价");
		String startDate = intent.getStringExtra("cargo_startDate");// 发货时间
		String endDate = intent.getStringExtra("cargo_endDate");// 收货时间
		cargoCode = intent.getStringExtra("cargo_code");// 信息编号
		TextView infoCode = (TextView) findViewById(R.id.txt_infor_number);
		TextView result_sendDate = (TextView) findViewById(R.id.txt_rel_sendDate);
		TextView result_receiveDate = (TextView) findViewById(R.id.txt_rel_receiveDate);
		// A missing extra is concatenated as the text "null".
		infoCode.setText("信息编号 : " + cargoCode);
		result_sendDate.setText("发货时间 : " + startDate);
		result_receiveDate.setText("收货时间 : " + endDate);
		txt_publish_detail = (TextView) findViewById(R.id.btn_see_rel_details);
		txt_publish_detail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		// The home icon calls closeAllActivity and then clear on ActivityDownUtil.
		if (R.id.linear_title_state == id) {
			ActivityDownUtil.getInstance(); // 关闭全部的activity
			ActivityDownUtil.closeAllActivity();
			ActivityDownUtil.getInstance(); // 清除数据
			ActivityDownUtil.clear();
		} else if (id == R.id.btn_see_rel_details) { // 查看货源详情

			// The detail screen receives the code as "cargoId" along with "cargoType" and
			// "actionType" "published". finish removes this screen, so going back from details
			// does not return here.
			CargoDetailActivity.state = true;
			Intent intent = new Intent(ResultPublishGoodsActivity.this, CargoDetailActivity.class);
			intent.putExtra("cargoId", cargoCode);
			intent.putExtra("cargoType", cargoType);
			intent.putExtra("actionType", "published");
			startActivity(intent);
			ResultPublishGoodsActivity.this.finish();
		}
	}

	/**
	 * Returns true for the back key to consume it; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
				keyCode, event);
	}
}
