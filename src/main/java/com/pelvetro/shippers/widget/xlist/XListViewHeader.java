/*
 * The pull-down header of XListView. The inflated container's layout height is the visible height;
 * it is bottom-aligned in this LinearLayout, so the bottom of the content shows first as the
 * header grows. getContentHeight gives the inner content's laid-out height, which XListView uses
 * as the threshold for a release to refresh. setState switches the arrow, the progress bar and the
 * hint text.
 */
package com.pelvetro.shippers.widget.xlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * XListView 的下拉刷新头部。可见高度随手指下拉变化，内容（提示文字、箭头、进度条、最近更新时间）
 * 贴着底部显示。
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;// 下拉刷新
	public static final int STATE_READY = 1;// 松开刷新
	public static final int STATE_REFRESHING = 2;// 正在刷新

	private LinearLayout container;
	private View content;
	private ImageView arrow;
	private ProgressBar progressBar;
	private TextView hintText;
	private TextView timeText;

	public XListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);
		// 初始可见高度为 0
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// getVisibleHeight reads back this layout height, so it must stay a pixel value;
		// setVisibleHeight keeps it at 0 or above.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		content = container.findViewById(R.id.xlistview_header_content);
		arrow = (ImageView) container.findViewById(R.id.xlistview_header_arrow);
		progressBar = (ProgressBar) container.findViewById(R.id.xlistview_header_progressbar);
		hintText = (TextView) container.findViewById(R.id.xlistview_header_hint_textview);
		timeText = (TextView) container.findViewById(R.id.xlistview_header_time);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == STATE_REFRESHING) {
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_header_hint_loading);
		} else {
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			if (state == STATE_READY) {
				// The arrow flips to point the other way once a release would refresh; setRotation
				// requires API 11.
				arrow.setRotation(180);
				hintText.setText(R.string.xlistview_header_hint_ready);
			} else {
				arrow.setRotation(0);
				hintText.setText(R.string.xlistview_header_hint_normal);
			}
		}
	}

	public void setVisibleHeight(int height) {
		if (height < 0) {
			// Negative heights clamp to 0, so the layout height never becomes a special value such
			// as MATCH_PARENT (-1).
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}

	/**
	 * 头部内容的完整高度：下拉超过它即可松开刷新
	 */
	public int getContentHeight() {
		// This is the laid-out height, which is 0 before the first layout pass.
		return content.getHeight();
	}

	public void setRefreshTime(String time) {
		timeText.setText(time);
	}
}
