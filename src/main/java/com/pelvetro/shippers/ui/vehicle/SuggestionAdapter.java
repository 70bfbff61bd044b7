/*
 * Adds nothing to SimpleAdapter: each key in from fills the view id at the same index in to, and
 * filtering for auto-complete comes from SimpleAdapter itself.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 自动完成输入框的联想适配器；SimpleAdapter 自带按前缀过滤（Filterable）
 */
public class SuggestionAdapter extends SimpleAdapter {

	public SuggestionAdapter(Context context, List<HashMap<String, String>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
