/*
 * A three-level variant that only swaps in its own layout and cancel button id; the confirm button
 * and the three lists are still found by the parent's ids.
 */
package com.pelvetro.shippers.widget.popup;

import android.app.Activity;
import android.view.View;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.AppConstants;

/**
 * 省市区三级联动选择弹窗（里程计算用）：布局 popup_area_cascade2，取消按钮 id 为 areaCascade_btn_cancle。
 * getSelectedLocation() 返回 "省,市,区"。
 */
public class AreaCascadePopupWindow2 extends AreaCascadePopupWindow {

	public AreaCascadePopupWindow2(Activity context, View.OnClickListener itemsOnClick) {
		super(context, itemsOnClick, AppConstants.two, R.layout.popup_area_cascade2,
				R.id.areaCascade_btn_cancle);
	}
}
