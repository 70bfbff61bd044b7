/*
 * Shows the vehicle management menu with three status entries. initView sets the layout and title,
 * then makes this activity the click listener of all three entries. onClick stores the tapped
 * view's id in id and compares it with the entries' resource ids.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;

public class VehicleManageSelectActivity extends BaseActivity implements View.OnClickListener {
	private TextView btnHaveAuthen;
	private TextView btnAuthening;
	private TextView btnFailAuthen;
	private TextView txtTitle;
	private LinearLayout linear;
	
	/**
	 * Starts at 0 and takes the id of each tapped view.
	 */
	private int id = 0;

	@Override
	public void onClick(View v) {

		id = v.getId();
		if (R.id.txt_vehicle_have_authen_btn == id) {


		} else if (R.id.txt_vehicle_authening_btn == id) {

		} 
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_vehicle_manage_select);
		ActivityBack.getInstance(this);
		// The title text view is found inside the included title layout.
		txtTitle = (TextView) findViewById(R.id.layout_title_vehicle_manage_select)
				.findViewById(R.id.txt_title_state);
		txtTitle.setText("车辆管理");

		btnHaveAuthen = (TextView) findViewById(R.id.txt_vehicle_have_authen_btn);
		btnAuthening = (TextView) findViewById(R.id.txt_vehicle_authening_btn);
		btnFailAuthen = (TextView) findViewById(R.id.txt_vehicle_fail_authen_btn);
		
		btnHaveAuthen.setOnClickListener(this);
		btnAuthening.setOnClickListener(this);
		btnFailAuthen.setOnClickListener(this);
	}

}
