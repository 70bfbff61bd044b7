/*
 * Adapts a list of MessageBean objects to message rows that show title, subtitle and content. Each
 * row is inflated once and reused through a ViewHolder stored in the view's tag.
 */
package com.pelvetro.shippers.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.model.bean.MessageBean;

import java.util.List;

/**
 * 我的消息列表适配器
 */
public class MessageListViewAdapter extends BaseAdapter {

	private Context context;
	private List<MessageBean> list;

	public MessageListViewAdapter(Context context, List<MessageBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new view inflates the layout and resolves its three text views; a recycled view
		// takes the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_query_message, null, false);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.textView_message_title);
			holder.txtDate = (TextView) convertView.findViewById(R.id.textView_message_date);
			holder.txtContent = (TextView) convertView.findViewById(R.id.textView_message_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageBean theBean = list.get(position);
		// Values are set on every call, including for recycled rows, so no row keeps text from its
		// previous item.
		holder.txtTitle.setText(theBean.getTitle());
		// 副标题显示在标题右侧
		holder.txtDate.setText(theBean.getSubtile());
		holder.txtContent.setText(theBean.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView txtTitle;// 标题
		TextView txtDate;// 副标题
		TextView txtContent;// 内容
	}
}
