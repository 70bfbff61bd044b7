/*
 * PopupWindow from popup_service showing dial and exit options that share one caller listener. It
 * is full width but only as tall as its content, animated with PopupAnimation, and has a
 * transparent background. The caller shows the popup and dismisses it from its listener.
 */
package com.pelvetro.shippers.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * 拨号
 */
public class SelectServicePopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView txtDial;
    private TextView txtExit;

    /**
     * itemsOnClick receives both txt_dial and txt_exit and must tell them apart by view id;
     * neither click dismisses the popup here.
     */
    public SelectServicePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_service, null);
        txtDial= (TextView) mMenuView.findViewById(R.id.txt_dial);
        txtExit = (TextView) mMenuView.findViewById(R.id.txt_exit);
        //控件加监听事件
        txtDial.setOnClickListener(itemsOnClick);
        txtExit.setOnClickListener(itemsOnClick);
        // 设置SelectServicePopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectServicePopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectServicePopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectServicePopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他的地方使其消失
        this.setBackgroundDrawable(dw);
    }
}
