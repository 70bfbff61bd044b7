/*
 * Adapts a list of OrderVo entries to order rows that show goods name, creation time and order
 * status. Each row is inflated once and reused through a ViewHolder kept in the view's tag. The
 * creation time is cut to its first 19 characters before it is shown.
 */
package com.pelvetro.shippers.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.order.OrderListResponseDto;

import java.util.List;

/**
 * 待确认订单列表数据适配器
 */
public class OrderToConfirmAdapter extends BaseAdapter {

	private Context context;
	private List<OrderListResponseDto.OrderVo> list;
	/**
	 * 调用方传入的列表类型（目前只有 "current"），行的显示与它无关
	 */
	private String type;

	public OrderToConfirmAdapter(Context context, List<OrderListResponseDto.OrderVo> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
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
		if (convertView == null) {
			// Only a fresh view inflates the layout and finds its text views; a recycled view
			// takes the holder from its tag.
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_to_confirm, null, false);
			holder.tv_goodsName = (TextView) convertView.findViewById(R.id.item_confirm_goodsName);
			holder.tv_createDate = (TextView) convertView.findViewById(R.id.item_confirm_createDate);
			holder.tv_orderStatus = (TextView) convertView.findViewById(R.id.item_confirm_orderStatus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderListResponseDto.OrderVo theBean = list.get(position);
		holder.tv_goodsName.setText(theBean.getGoodsName());
		String createDate = theBean.getCreateDate();
		// "2016-01-02 03:04:05.0" 截为 "2016-01-02 03:04:05"
		if (createDate != null && createDate.length() > 19) {
			createDate = createDate.substring(0, 19);
		}
		holder.tv_createDate.setText(createDate);
		// The status text is shown as received, with no mapping from codes to words.
		holder.tv_orderStatus.setText(theBean.getOrderStatus());
		return convertView;
	}

	class ViewHolder {
		/** 货物名称 */
		TextView tv_goodsName;
		/** 下单时间 */
		TextView tv_createDate;
		/** 订单状态 */
		TextView tv_orderStatus;
	}
}
