/*
 * Adapts a string array to rows holding one TextView. A recycled row is reused by keeping its
 * TextView in the view tag.
 */
package com.pelvetro.shippers.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;

/**
 * 弹出列表（PopupWindowList）的适配器：每行一个文字项
 */
public class ListAdapter extends BaseAdapter {

	private Context context;
	private String[] items;

	public ListAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array shows an empty list rather than throwing; getItem and getView index the
		// array directly and rely on positions below getCount.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txtItem;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout_ attributes are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem, null, false);
			txtItem = (TextView) convertView.findViewById(R.id.txt_list);
			convertView.setTag(txtItem);
		} else {
			txtItem = (TextView) convertView.getTag();
		}
		txtItem.setText(items[position]);
		return convertView;
	}
}
