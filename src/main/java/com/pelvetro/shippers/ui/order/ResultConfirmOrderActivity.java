/*
 * Shows the last step after an order is confirmed: the title reads "确认订单", the back button is
 * hidden, and the title-state area holds only a home icon. Tapping the home icon or the confirm
 * button calls ActivityDownUtil.closeAllActivity and then finishes this activity, so both leave
 * the screen the same way.
 */
package com.pelvetro.shippers.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;

public class ResultConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linear, linearTitleState;
    private TextView txtTitle;
    private TextView txt_publish_detail;
    private int id;
    private String goodsType;
    private LinearLayout btnBack;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_result_confirm_order);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.activity.add(ResultConfirmOrderActivity.this);
        ActivityBack.getInstance(this);

        // The title text and area are looked up inside the included title layout.
        txtTitle = (TextView) findViewById(R.id.layout_title_result_create_order).findViewById(R.id.txt_title_state);
        linear = (LinearLayout) findViewById(R.id.layout_title_result_create_order).findViewById(R.id.linear_title_state);
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        // Looked up in the whole content view, which returns the first view with this id.
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
        ImageView imgHome = new ImageView(context);
        imgHome.setImageResource(R.drawable.ic_abc_home);
        // Clears what the layout placed in the area, so the home icon is its only child.
        linearTitleState.removeAllViews();
        linearTitleState.addView(imgHome);
        linearTitleState.setOnClickListener(this);

        btnBack.setOnClickListener(this);

        txtTitle.setText("确认订单");
        // INVISIBLE hides the back button but keeps its space in the title bar.
        btnBack.setVisibility(View.INVISIBLE);

        getIntent();

        txt_publish_detail = (TextView) findViewById(R.id.result_confirm_order_btn);
        txt_publish_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        id = view.getId();

        if (R.id.linear_title_state == id) {
            ActivityDownUtil.getInstance();
            ActivityDownUtil.closeAllActivity();
            finish();

        } else if (id == R.id.result_confirm_order_btn) {
            ActivityDownUtil.getInstance();
            ActivityDownUtil.closeAllActivity();
            finish();
        }
    }
}
