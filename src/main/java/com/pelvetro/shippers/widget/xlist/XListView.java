/*
 * A ListView with a pull-down header and a load-more footer, both driven from onTouchEvent. Move
 * events grow the header or add up upward drag, and a release or cancel decides whether to start a
 * refresh or a load. The refreshing and loading flags block a second start until the caller's
 * stopRefresh or stopLoadMore clears them. Every event is still passed on to ListView for normal
 * scrolling.
 */
package com.pelvetro.shippers.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 支持下拉刷新、加载更多的 ListView。
 * 头部（XListViewHeader）总是第 0 行，所以数据项的位置从 1 开始；底部（XListViewFooter）在允许加载更多时显示。
 * 下拉超过头部高度后松开 → onRefresh；点击底部，或在列表底部继续上拉后松开 → onLoadMore。
 * 刷新/加载结束后由调用方调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView {

	/** 下拉距离与头部增高的比例 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 在底部上拉超过该距离（dp）后松开即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * Raw screen Y of the previous event; -1 means no gesture is being tracked.
	 */
	private float lastY = -1;
	/**
	 * Upward drag added up while the last row is visible; positive means pulled up.
	 */
	private float pullUpDistance;
	/** 本次下拉累计的头部高度（浮点，避免小步移动被取整丢掉） */
	private float pullDownHeight;
	/**
	 * PULL_LOAD_MORE_DELTA converted to pixels; e.g. 50 dp at density 2.0 is 100 px.
	 */
	private int pullLoadMoreDelta;

	private IXListViewListener listViewListener;

	private XListViewHeader header;
	private XListViewFooter footer;

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = false;
	private boolean refreshing = false;
	private boolean loading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * context.getResources().getDisplayMetrics().density);

		header = new XListViewHeader(context);
		// 头部和底部不作为可点击的数据项，点击不会触发 OnItemClickListener
		addHeaderView(header, null, false);

		footer = new XListViewFooter(context);
		addFooterView(footer, null, false);
		// Stays hidden until setPullLoadEnable(true); hide only collapses the footer's content,
		// and the footer view stays in the list.
		footer.hide();
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the same guards as a drag release, so a click while load-more is
				// disabled or a load is running does nothing.
				startLoadMore();
			}
		});
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			// Collapses a header that is already pulled open; the refreshing flag stays as it is
			// until stopRefresh.
			header.setVisibleHeight(0);
		}
	}

	/** 是否允许加载更多：允许时显示底部 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
		} else {
			footer.hide();
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	/** 结束刷新，收起头部 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			header.setVisibleHeight(0);
		}
	}

	/** 结束加载更多，底部恢复 */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/** 设置头部显示的最近更新时间 */
	public void setRefreshTime(String time) {
		header.setRefreshTime(time);
	}

	private void startRefresh() {
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		// Holds the header at exactly its content height while refreshing, however far it was
		// pulled.
		header.setVisibleHeight(header.getContentHeight());
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 按下可能落在子 View 上，此时第一次收到的是 MOVE
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUpDistance = 0;
			// Continuing from the current header height lets a new drag resume a header that is
			// still partly open.
			pullDownHeight = header.getVisibleHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The pullDownHeight > 0 test lets an upward move shrink an already open header before
			// the list starts scrolling.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (pullDownHeight > 0 || deltaY > 0)) {
				// 在顶部下拉：头部增高
				pullDownHeight = Math.max(0, pullDownHeight + deltaY / OFFSET_RADIO);
				header.setVisibleHeight((int) pullDownHeight);
				if (header.getVisibleHeight() > header.getContentHeight()) {
					header.setState(XListViewHeader.STATE_READY);
				} else {
					header.setState(XListViewHeader.STATE_NORMAL);
				}
			} else if (enablePullLoad && !loading && getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉：累计上拉距离
				pullUpDistance -= deltaY;
				if (pullUpDistance > pullLoadMoreDelta) {
					footer.setState(XListViewFooter.STATE_READY);
				} else {
					footer.setState(XListViewFooter.STATE_NORMAL);
				}
			}
			break;
		default:
			// 松开或取消
			lastY = -1;
			pullDownHeight = 0;
			// A release past the content height starts a refresh; a shorter pull snaps closed, and
			// a header that is open during a refresh is left as it is.
			if (header.getVisibleHeight() > 0) {
				if (enablePullRefresh && !refreshing
						&& header.getVisibleHeight() > header.getContentHeight()) {
					startRefresh();
				} else if (!refreshing) {
					header.setState(XListViewHeader.STATE_NORMAL);
					header.setVisibleHeight(0);
				}
			}
			if (enablePullLoad && !loading) {
				if (pullUpDistance > pullLoadMoreDelta) {
					startLoadMore();
				} else {
					footer.setState(XListViewFooter.STATE_NORMAL);
				}
			}
			pullUpDistance = 0;
			break;
		}
		// Always handed on, so ListView still scrolls and handles clicks during pulls.
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新与加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
