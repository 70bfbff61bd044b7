/*
 * Shows system messages with the same row binding as OrdersMessageAdapter, handing only its own
 * row layout to the parent constructor.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Context;

import com.pelvetro.shippers.R;

import java.util.List;

/**
 * 系统消息列表适配器：与订单消息相同，行布局为 listitem_system_message
 */
public class SystemMessageAdapter extends OrdersMessageAdapter {

	public SystemMessageAdapter(Context context, List<InstationMessage> list) {
		super(context, list, R.layout.listitem_system_message);
	}
}
