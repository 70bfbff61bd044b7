/*
 * Binds a list of strings to list rows, one TextView per row, using a view holder: the row's
 * TextView is stored in the row view's tag, so recycled rows skip findViewById.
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
 * 我的收藏列表适配器：每行一条文字
 */
public class UserCollectionAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;

	public UserCollectionAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing, so the ListView shows nothing.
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
		TextView txtName;
		if (convertView == null) {
			// Inflated with no parent, so the inflater does not apply layout params from the row's
			// root element.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_user_collection, null, false);
			txtName = (TextView) convertView.findViewById(R.id.txt_list);
			convertView.setTag(txtName);
		} else {
			// A recycled row carries the TextView that was tagged on it when it was first
			// inflated.
			txtName = (TextView) convertView.getTag();
		}
		txtName.setText(list.get(position));
		return convertView;
	}
}
