/*
 * Shows the cargo application screen: initView loads its layout, sets up back handling through
 * ActivityBack and writes the title into the included title layout. onClick has no body.
 */
package com.pelvetro.shippers.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;

/**
 * @description 货运申请的具体业务
 */
public class GoodsDetailForApplyVehicleAvtivity extends BaseActivity implements View.OnClickListener{
	private TextView txtTitle ;// 标题
	private LinearLayout linear;
	private Button btnGoodsNextstep;//下一步按钮
	
	@Override // 加载界面并设置标题
	protected void initView() {
		setContentView(R.layout.avtivity_goods_detail_for_apply_vehicle);// 加载到界面
		// 标题设置
		ActivityBack.getInstance(this);// 设置!前去返回的view
		// Both title views are looked up inside the included title layout rather than the whole
		// screen, so the lookup is scoped to that include.
		txtTitle = (TextView) findViewById(R.id.layout_title_goods_detail_for_apply_vehicle).findViewById(R.id.txt_title_state);
		linear = (LinearLayout) findViewById(R.id.layout_title_goods_detail_for_apply_vehicle).findViewById(R.id.linear_title_state);
		txtTitle.setText("货运申请"); // 设置标题
	}
	
	@Override
	public void onClick(View v) {
	}
}
