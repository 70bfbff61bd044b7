/*
 * Adapts InstationMessage entries to rows with a business name, a creation time and a text body.
 * The body is the summary, or the description when the summary is empty. Rows are inflated once
 * from a configurable layout and reused through a ViewHolder kept in the view's tag.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;

import java.util.List;

/**
 * 订单消息列表适配器：每行显示业务名称、时间和摘要（无摘要时显示描述）
 */
public class OrdersMessageAdapter extends BaseAdapter {

	private Context context;
	private List<InstationMessage> list;
	private int rowLayout;

	public OrdersMessageAdapter(Context context, List<InstationMessage> list) {
		// The public constructor fixes the row layout to listitem_orders_message.
		this(context, list, R.layout.listitem_orders_message);
	}

	/**
	 * Package-private, so other code in this package can supply its own row layout, which must
	 * contain txt_status, txt_time and txt_message.
	 */
	OrdersMessageAdapter(Context context, List<InstationMessage> list, int rowLayout) {
		this.context = context;
		this.list = list;
		this.rowLayout = rowLayout;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(rowLayout, null, false);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_status);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txtContent = (TextView) convertView.findViewById(R.id.txt_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InstationMessage message = list.get(position);
		holder.txtTitle.setText(message.getImBusinessName());
		String time = message.getCreateDatetime();
		// "2016-01-02 03:04:05.0" 截为 "2016-01-02 03:04:05"
		if (time != null && time.length() > 19) {
			time = time.substring(0, 19);
		}
		holder.txtTime.setText(time);
		String content = message.getImSummary();
		// An empty summary falls back to the description even when that is null too.
		if (content == null || "".equals(content)) {
			content = message.getImDesc();
		}
		holder.txtContent.setText(content);
		return convertView;
	}

	class ViewHolder {
		TextView txtTitle;// 业务名称
		TextView txtTime;// 创建时间
		TextView txtContent;// 摘要或描述
	}
}
