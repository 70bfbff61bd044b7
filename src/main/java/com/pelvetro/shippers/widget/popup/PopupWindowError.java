/*
 * Shows popup_error full screen in a non-focusable PopupWindow, with a message and an image that
 * closes it. Both constructors build the same view and wire the image, and one of them also sets
 * the initial text. The text can be changed later with setErrorText, and the caller shows the
 * popup with showAtLocation.
 */
package com.pelvetro.shippers.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class PopupWindowError {

    public ImageView imgError;

    public TextView txtError;

    public PopupWindow popupWindow;

    public View parent;

    /**
     * text is shown as-is; the one-argument constructor below leaves the text view at its layout
     * default until setErrorText is called.
     */
    public PopupWindowError(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(R.layout.popup_error, null);
        txtError = (TextView) parent.findViewById(R.id.txt_popup_error);
        txtError.setText(text);
        imgError = (ImageView) parent.findViewById(R.id.img_popup_error);
        //2.pop初始化
        popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //5.事件初始化
        popupWindow.setOutsideTouchable(false);
        //6监听
        setOnClickListener();
    }

    public PopupWindowError(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(R.layout.popup_error, null);
        txtError = (TextView) parent.findViewById(R.id.txt_popup_error);
        imgError = (ImageView) parent.findViewById(R.id.img_popup_error);
        //2.pop初始化
        popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //5.事件初始化
        popupWindow.setOutsideTouchable(false);
        //6监听
        setOnClickListener();
    }

    private void setOnClickListener() {
        imgError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    public void setErrorText(String errStr) {
        txtError.setText(errStr);
    }

    /**
     * res must be a string resource id, because TextView.setText(int) looks it up rather than
     * printing the number.
     */
    public void setErrorText(int res) {
        txtError.setText(res);
    }

    /**
     * Centres the popup on pView's window, then shifts it by left and top pixels.
     */
    public void showAtLocation(View pView, int left, int top) {
        popupWindow.showAtLocation(pView, Gravity.CENTER, left, top);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

}
