/*
 * Wraps a full-screen, focusable PopupWindow showing popup_cargo_type, with two choice views, a
 * value field, a unit label and an OK button. The three clickable views share one caller listener,
 * and the caller reads the public fields to get the entered value. A release outside pop_layout's
 * vertical span dismisses the popup.
 */
package com.pelvetro.shippers.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class CargoTypePopupWindow {

    public TextView btnPopupcselHeavy;

    public TextView btnPopupcselLight;

    /**
     * No listener is attached to the value field or the unit label; the caller reads and updates
     * them through these public fields.
     */
    public EditText editPopupcselValue;

    public TextView txtPopupcselDan;

    public Button btnPopupcselOk;

    public PopupWindow popupWindow;

    public View parent;

    /**
     * itemsOnClick handles heavy, light and OK; the caller distinguishes them by view id and
     * decides when to call dismiss.
     */
    public CargoTypePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(R.layout.popup_cargo_type, null);
        btnPopupcselHeavy= (TextView) parent.findViewById(R.id.btn_popupcsel_heavy);
        btnPopupcselLight= (TextView) parent.findViewById(R.id.btn_popupcsel_light);
        editPopupcselValue= (EditText) parent.findViewById(R.id.edit_popupcsel_value);
        txtPopupcselDan= (TextView) parent.findViewById(R.id.txt_popupcsel_dan);
        btnPopupcselOk= (Button) parent.findViewById(R.id.btn_popupcsel_ok);
        //控件加监听事件
        btnPopupcselHeavy.setOnClickListener(itemsOnClick);
        btnPopupcselLight.setOnClickListener(itemsOnClick);
        btnPopupcselOk.setOnClickListener(itemsOnClick);


        //2.pop初始化
        popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        //5.事件初始化
        popupWindow.setOutsideTouchable(false);
        //4.不是全屏click点击消失
        parent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release y, taken in the parent's coordinates, against pop_layout's
                // top and bottom as measured in its own parent. Example: top 300, bottom 700 — a
                // release at 200 or 750 dismisses, while 500 keeps the popup open.
                int height = parent.findViewById(R.id.pop_layout).getTop();
                int bottom = parent.findViewById(R.id.pop_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch reaching the root, so only a release outside
                // the band dismisses; children that handle a touch themselves never reach this
                // listener.
                return true;
            }
        });
    }

    public void showAtLocation(View pView, int left, int top) {
        popupWindow.showAtLocation(pView, Gravity.CENTER, left, top);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
