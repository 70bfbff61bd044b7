/*
 * Shows the result screen after an order is created. It starts a ten-minute countdown shown in
 * txtTime, titles itself from the incoming businessLine extra, and handles two clicks. The home
 * icon in the title bar closes and clears every activity tracked by ActivityDownUtil, and the
 * result button opens OrderQueryActivity.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyAdvancedCountdownTimer;
import com.pelvetro.shippers.ui.order.OrderQueryActivity;

public class ResultCreateOrderActivity extends BaseActivity implements View.OnClickListener{
    private TextView txtTitle, txtTime;
    private LinearLayout linear;
    private LinearLayout btnBack;
    private TextView txt_publish_detail;
    private LinearLayout linearTitleState;
    private String goodsType;
    private int id;
    private MyAdvancedCountdownTimer time;   
    
    
    @Override
    protected void initView() {
        ActivityDownUtil.getInstance();
        ActivityDownUtil.activity.add(this);
        setContentView(R.layout.activity_result_create_order);
        ActivityBack.getInstance(this); 
        // 初始化标题
        txtTitle = (TextView) findViewById(R.id.layout_title_result_create_order).findViewById(R.id.txt_title_state);
        linear = (LinearLayout) findViewById(R.id.layout_title_result_create_order).findViewById(R.id.linear_title_state);
        btnBack = (LinearLayout)findViewById(R.id.btn_back);
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
        txtTime = (TextView) findViewById(R.id.textViewtime);
        // The countdown runs for 10 * 60 * 1000 = 600000 ms and ticks every 1000 ms, writing into
        // txtTime.
        time = new MyAdvancedCountdownTimer(10 * 60 * 1000, 1000, txtTime,AppConstants.two);
        time.start();
        txtTime.setTextSize(17);
        txtTime.setGravity(Gravity.LEFT);
        ImageView imgHome = new ImageView(context);
        imgHome.setImageResource(R.drawable.ic_abc_home);
        linearTitleState.removeAllViews();
        linearTitleState.addView(imgHome);
        linearTitleState.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        // The back button is hidden but keeps its space in the layout, and onClick has no branch
        // for its id.
        btnBack.setVisibility(View.INVISIBLE);
        
        // 获取上一个页面参数
        Intent intent = getIntent();
        String businessLine = intent.getStringExtra("businessLine");
        // The original businessLine was read on the line above, so the title uses it. Later
        // getIntent() calls on this activity will see "searchVehicle".
        intent.putExtra("businessLine", "searchVehicle");
        if ("searchVehicle".equals(businessLine)){
            txtTitle.setText("寻找车源下单");
        } else {
            txtTitle.setText("推荐车源下单");
        }
        
        txt_publish_detail = (TextView) findViewById(R.id.result_create_order_btn);
        txt_publish_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view id is kept in a field, and the branches below compare against it.
        id = v.getId();
        if (R.id.linear_title_state == id){
            ActivityDownUtil.getInstance();
            // closeAllActivity runs before clear so that the tracked activities are closed while
            // the list still holds them. The list is emptied afterwards.
            ActivityDownUtil.closeAllActivity();
            ActivityDownUtil.getInstance(); 
            ActivityDownUtil.clear();
        } else if (id == R.id.result_create_order_btn){
            Intent intent = new Intent(this,OrderQueryActivity.class);
            // OrderQueryActivity receives the integer extra repeat with the value 2.
            intent.putExtra("repeat", 2);
            startActivity(intent);
        }
        
    }
}
