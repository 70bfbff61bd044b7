/*
 * Full-screen, focusable PopupWindow offering order-sorting choices from
 * popup_select_order_condition. Five text options — default order, early departure, low price,
 * high price and cancel — share the caller's click listener. Touches on the root view are
 * consumed, and a release above pop_layout's top closes the popup. The caller decides what each
 * option does and when to dismiss after a choice.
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
 * 选择订单条件
 */
public class SelectOrderConditionPopupWindow extends PopupWindow{

    /**
     * Root of the inflated layout; the touch listener also reads pop_layout's position from it.
     */
    private View mMenuView;
    private TextView txt_defaultOrder;
    private TextView txt_vehicleLeaveEarly;
    private TextView txt_userPriceLow;
    private TextView txt_usePriceHigh;
    private TextView txt_cancelAndExit;

    /**
     * itemsOnClick gets every option, including cancel, and must switch on view id; the popup does
     * not dismiss itself after an option click.
     */
    public SelectOrderConditionPopupWindow(Activity context, View.OnClickListener itemsOnClick){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_select_order_condition, null);
        txt_defaultOrder= (TextView) mMenuView.findViewById(R.id.txt_default_order);
        txt_vehicleLeaveEarly=(TextView)mMenuView.findViewById(R.id.txt_vehicle_leave_early);
        txt_userPriceLow = (TextView) mMenuView.findViewById(R.id.txt_user_price_low);
        txt_usePriceHigh= (TextView) mMenuView.findViewById(R.id.txt_use_price_high);
        txt_cancelAndExit = (TextView) mMenuView.findViewById(R.id.txt_cancel_and_exit);

        //控件加监听事件
        txt_defaultOrder.setOnClickListener(itemsOnClick);
        txt_vehicleLeaveEarly.setOnClickListener(itemsOnClick);
        txt_userPriceLow.setOnClickListener(itemsOnClick);
        txt_usePriceHigh.setOnClickListener(itemsOnClick);
        txt_cancelAndExit.setOnClickListener(itemsOnClick);

        // 设置SelectOrderConditionPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectOrderConditionPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectOrderConditionPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectOrderConditionPopupWindow弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他的地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Only the region above the panel counts as outside. Example: pop_layout top 1200 — a
            // release at y 500 dismisses, while a release at 1500, inside or below the panel, does
            // not.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches that its children
                // leave unhandled.
                return true;
            }
        });

    }
}
