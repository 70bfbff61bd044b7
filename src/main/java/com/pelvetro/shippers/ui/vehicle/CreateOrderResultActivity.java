/*
 * Shows the order result screen under the title "推荐车源" and adds a "look at vehicles" icon to the
 * title bar. initView sets the content layout first, because the title views are then looked up
 * inside it.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;

// 下单结果页面
public class CreateOrderResultActivity extends BaseActivity implements View.OnClickListener {

	private TextView txtTitle;// 标题栏标题
	private LinearLayout linearTitleState;
	private TextView txtCompanyOwner;  // 约定图标
	private TextView txtPersonOwner; // 预约图标
	private Button btn_queryRecommendedVehicle; // 查询推荐车源
	private int id;
	private ImageView imageView;// “看车源”图标
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_create_order_result);
		
		ActivityBack.getInstance(this);
		txtTitle = (TextView)findViewById(R.id.layout_title_goods_create_order_result).findViewById(R.id.txt_title_state);
		linearTitleState = (LinearLayout)findViewById(R.id.layout_title_goods_create_order_result).findViewById(R.id.linear_title_state);
		
		// The icon is built in code, so it can only be added once the title's LinearLayout has
		// been found. Its clicks go to this class's onClick.
		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.abc_ab_look_car_normal);
		imageView.setOnClickListener(this);
		linearTitleState.addView(imageView);
		
		txtTitle.setText("推荐车源");
	}

	@Override
	public void onClick(View v) {
	}
   
	
}
