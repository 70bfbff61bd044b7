/*
 * Adapts a list of string maps to address suggestion rows. The "key" entry goes into the first
 * text view and the "city" entry into the second. Each row is inflated once and reused through a
 * ViewHolder in the view's tag.
 */
package com.pelvetro.shippers.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;

import java.util.HashMap;
import java.util.List;

/**
 * 地址联想列表适配器：每行显示 "key"（地点名）和 "city"（城市区县或地址）
 */
public class SuggestionAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> list;

	public SuggestionAdapter(Context context, List<HashMap<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which gives zero rows.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_suggestion, null, false);
			holder.txtKey = (TextView) convertView.findViewById(R.id.txt_ceshi);
			holder.txtCity = (TextView) convertView.findViewById(R.id.txt_ceshi1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = list.get(position);
		// A map without one of these keys yields null, and the text view then shows nothing.
		holder.txtKey.setText(map.get("key"));
		holder.txtCity.setText(map.get("city"));
		return convertView;
	}

	class ViewHolder {
		TextView txtKey;// 地点名
		TextView txtCity;// 城市区县
	}
}
