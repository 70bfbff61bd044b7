/*
 * Shows the plate of the winning vehicle, passed in the "vehiclePlate" extra, and offers three
 * ways out. The home icon closes every activity tracked by ActivityDownUtil and then empties that
 * tracking. The back button closes only the bidding activities, such as CargoAuctionListActivity.
 * The order button opens OrderQueryActivity. The activity adds itself to both tracking lists so it
 * is closed along with the rest.
 */
package com.pelvetro.shippers.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.IntentUtil;
import com.pelvetro.shippers.ui.order.OrderQueryActivity;

public class CargoAutionResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearTitleState;
    private LinearLayout btnBack;
    private TextView txtTitle;
    private TextView txt_back;
    private TextView auction_result;
    private LinearLayout linear;
    private Button btn_quety_order;

    @Override
    protected void initView() {
        ActivityDownUtil.getInstance();
        // Adding itself to both lists means either close action also finishes this screen.
        ActivityDownUtil.activity.add(this);
        setContentView(R.layout.activity_cargo_aution_result);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.biddingActivity.add(this);
        ActivityBack.getInstance(this);
        txtTitle = (TextView) findViewById(R.id.layout_title_cargo_auction_list).findViewById(R.id.txt_title_state);
        txtTitle.setText("竞价结果");
        btn_quety_order = (Button) findViewById(R.id.btn_goto_order_query);
        btn_quety_order.setOnClickListener(this);
        auction_result = (TextView) findViewById(R.id.auction_select_vehicle_plate);
        linear = (LinearLayout) findViewById(R.id.layout_title_cargo_auction_list).findViewById(R.id.linear_title_state);
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);

        // 赋值
        ImageView imgHome = new ImageView(context);
        imgHome.setImageResource(R.drawable.ic_abc_home);
        // Replaces the title container's default content with the home icon.
        linearTitleState.removeAllViews();
        linearTitleState.addView(imgHome);
        linearTitleState.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_abc_home);

        // The right margin of 18 is in pixels, since setMargins takes raw pixel values.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 18, 0);

        // A second home icon goes into the included title layout. Clicks on it reach onClick under
        // the same linear_title_state id and take the go-home branch.
        linear.removeAllViews();
        linear.addView(imageView, params);
        linear.setOnClickListener(this);

        String vehiclePlate = getIntent().getStringExtra("vehiclePlate");
        auction_result.setText(vehiclePlate);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_title_state) {
            ActivityDownUtil.getInstance();
            // Every tracked activity is finished first, and only then is the tracking cleared.
            ActivityDownUtil.closeAllActivity();
            ActivityDownUtil.getInstance();
            ActivityDownUtil.clear();
        } else if (v.getId() == R.id.btn_back) {
            // Closes only the activities in the bidding list.
            ActivityDownUtil.closebiddingActivity();
        } else if (v.getId() == R.id.btn_goto_order_query) {
            IntentUtil.gotoActivity(this, OrderQueryActivity.class);
        }

    }

}
