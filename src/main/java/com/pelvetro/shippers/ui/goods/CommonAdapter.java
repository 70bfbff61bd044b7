/*
 * Multi-select checkbox list adapter that keeps all CareItemsAdapter behaviour and only passes the
 * checkbox row layout and its ids.
 */
package com.pelvetro.shippers.ui.goods;

import com.pelvetro.shippers.R;

/**
 * 多选列表适配器（增值服务）：与 CareItemsAdapter 相同，行布局为 listview_common_checkbox
 */
public class CommonAdapter extends CareItemsAdapter {

	public CommonAdapter() {
		super(R.layout.listview_common_checkbox, R.id.common_listview_checkbox, R.id.common_listview_textview);
	}
}
