/*
 * The load-more footer of XListView: a content view that show and hide make visible or gone, and a
 * hint text that setState switches among three strings. It keeps no state of its own; XListView
 * decides when each state applies.
 */
package com.pelvetro.shippers.widget.xlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * XListView 的加载更多底部：点击或在列表底部上拉即加载更多。
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;// 查看更多
	public static final int STATE_READY = 1;// 松开载入更多
	public static final int STATE_LOADING = 2;// 正在加载

	private View content;
	private TextView hintText;

	public XListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		View layout = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		content = layout.findViewById(R.id.xlistview_footer_content);
		hintText = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
		// Starts on the normal hint, so a footer that is shown later never has empty text.
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == STATE_LOADING) {
			// The loading hint uses the header's loading string, so the header and the footer show
			// the same text.
			hintText.setText(R.string.xlistview_header_hint_loading);
		} else if (state == STATE_READY) {
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else {
			// Any value other than STATE_LOADING or STATE_READY falls back to the normal hint.
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/** 显示底部（允许加载更多时） */
	public void show() {
		content.setVisibility(View.VISIBLE);
	}

	/** 隐藏底部，高度变为 0 */
	public void hide() {
		content.setVisibility(View.GONE);
	}
}
