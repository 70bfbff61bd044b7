/*
 * Customer-service screen whose phone image opens a bottom popup; tapping the dial item in it
 * starts a phone call to a fixed number. The popup is built at the end of initView with
 * itemsOnClick. frameLayout is made visible together with the popup and hidden again when any
 * popup item is clicked.
 */
package com.pelvetro.shippers.ui.servicecenter;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.widget.popup.SelectServicePopupWindow;

/**
 * 服务中心主页电话
 *
 */

public class ServiceCenterActivity extends BaseActivity {

    private TextView txtTitle;
    private ImageView imgServicePhone;
    private FrameLayout frameLayout;
    private SelectServicePopupWindow menuWindow;
    private int id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_center);
        ActivityBack.getInstance(this);// 添加返回按钮
        txtTitle = (TextView) findViewById(R.id.txt_title_state);
        frameLayout=(FrameLayout) findViewById(R.id.frame_service);
        imgServicePhone = (ImageView) findViewById(R.id.img_service_phone);
        imgServicePhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // menuWindow is assigned after this listener is set, but clicks arrive only after
                // initView returns, so it is set by then; the check keeps a second tap from
                // showing it twice.
                if (!menuWindow.isShowing()) {
                    menuWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        txtTitle.setText("客服中心");

        menuWindow = new SelectServicePopupWindow(
                ServiceCenterActivity.this, itemsOnClick);

    }

    /**
     * 底部弹出框点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Every item click hides the overlay and closes the popup; only txt_dial goes on to
            // place a call.
            id = v.getId();
            frameLayout.setVisibility(View.GONE);
            menuWindow.dismiss();
            if (R.id.txt_dial==id) {
                //调用系统拨打电话界面
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
            }

        }
    };

}
