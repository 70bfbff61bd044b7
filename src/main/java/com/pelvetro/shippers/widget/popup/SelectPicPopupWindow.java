/*
 * Full-screen, focusable PopupWindow from popup_select_pic offering three choices: take photo,
 * pick an existing photo, or exit. All three share the caller's listener, which decides the action
 * and when to dismiss. The transparent root consumes touches, and on release it compares the touch
 * y with pop_layout's top to decide whether to close.
 */
package com.pelvetro.shippers.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * 选择图片PopupWindow
 */
public class SelectPicPopupWindow extends PopupWindow {

    /**
     * The inflated root; the touch handler reads pop_layout's top through it.
     */
    private View mMenuView;
    private TextView txtTakePhoto;
    private TextView txtMyPhoto;
    private TextView txtExitPhoto;

    /**
     * itemsOnClick is called for txt_takephoto, txt_myphoto and txt_exitphoto, and the caller
     * tells them apart by view id; option clicks do not dismiss the popup.
     */
    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_select_pic, null);
        txtTakePhoto= (TextView) mMenuView.findViewById(R.id.txt_takephoto);
        txtMyPhoto=(TextView)mMenuView.findViewById(R.id.txt_myphoto);
        txtExitPhoto = (TextView) mMenuView.findViewById(R.id.txt_exitphoto);
        //控件加监听事件
        txtTakePhoto.setOnClickListener(itemsOnClick);
        txtMyPhoto.setOnClickListener(itemsOnClick);
        txtExitPhoto.setOnClickListener(itemsOnClick);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他的地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top is read on each event, so it reflects the current layout rather
                // than the size at construction.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > height) {
                        dismiss();
                    }
                }
                // Returning true marks every touch as handled, so nothing beneath the popup
                // receives it.
                return true;
            }
        });

    }
}
