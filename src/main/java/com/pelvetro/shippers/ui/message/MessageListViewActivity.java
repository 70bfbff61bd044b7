/*
 * Shows a pull-to-refresh message list built from in-memory sample beans rather than a server
 * query. Creation fills ten entries, a pull refresh replaces them with ten new ones, and a
 * load-more appends ten more. Tapping a row sends that bean to MessageDetailActivity. The activity
 * itself is the XListView listener, so onRefresh and onLoadMore are driven by the list's gestures.
 */
package com.pelvetro.shippers.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.bean.MessageBean;
import com.pelvetro.shippers.widget.popup.SelectOrderConditionPopupWindow;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;

/**
 * 
 * 消息界面
 */

public class MessageListViewActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private TextView txtTitle;
	private LinearLayout linear;
	private int id;
	private XListView listview;
	private MessageListViewAdapter adapter;
	private ArrayList<MessageBean> list;
	private SelectOrderConditionPopupWindow selectOrderCondition_popupWindow;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_message_list_view);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(
				R.id.layout_title_message_listView).findViewById(
				R.id.txt_title_state);
		linear = (LinearLayout) findViewById(
				R.id.layout_title_message_listView).findViewById(
				R.id.linear_title_state);
		txtTitle.setText("我的消息");

		listview = (XListView) findViewById(R.id.listview_queriedMessage);
		// Both pull gestures are enabled, and registering this activity as the listener routes
		// them to onRefresh and onLoadMore below.
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		list = new ArrayList<MessageBean>();
		// Sample data: ten beans whose msgId and status both run from 0 to 9, with the index
		// appended to each text.
		for (int i = 0; i < 10; i++) {
			MessageBean theBean = new MessageBean();
			theBean.setTitle("系统消息-" + i);
			theBean.setMsgId(i);
			theBean.setSubtile("第一次查询 等待确认-" + i);
			theBean.setContent("第一次查询 等待确认asfdsaf-" + i);
			theBean.setStatus(i);
			list.add(theBean);
		}
		// 设置ListView的适配器
		adapter = new MessageListViewAdapter(context, list);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 列表带有下拉头部，位置需减一
				MessageBean theBean = list.get(position - 1);
				// The bean travels in a bundle under "messageBean", the key MessageDetailActivity
				// reads back.
				Intent intent = new Intent(MessageListViewActivity.this,
						MessageDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("messageBean", theBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	// 每当加载改变的时候调用
	@Override
	public void onRefresh() {
		// Refresh empties the list and refills it with ten beans that have no msgId set, so the
		// visible count returns to ten.
		list.clear();
		for (int i = 0; i < 10; i++) {
			MessageBean theBean = new MessageBean();
			theBean.setTitle("系统消息");
			theBean.setSubtile("重新刷新的 查询 等待确认");
			theBean.setContent("加载更多的 查询 等待确认");
			theBean.setStatus(i);
			list.add(theBean);
		}
		// The adapter is notified after the list changes so rows are redrawn, and then stopRefresh
		// ends the pull header's refreshing state.
		adapter.notifyDataSetChanged();
		listview.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// The ten new beans are added straight to list, so each call grows it by ten (10 becomes
		// 20, then 30). list2 receives nothing, so the addAll adds no entries.
		ArrayList<MessageBean> list2 = new ArrayList<MessageBean>();
		for (int i = 0; i < 10; i++) {
			MessageBean theBean = new MessageBean();
			theBean.setTitle("系统消息");
			theBean.setSubtile("加载更多的 查询 等待确认");
			theBean.setContent("加载更多的 查询 等待确认");
			theBean.setStatus(i);
			list.add(theBean);
		}
		list.addAll(list2);
		adapter.notifyDataSetChanged();
		// Ends the footer's loading state once the list has been updated.
		listview.stopLoadMore();
	}

}
