/*
 * Binds a list of order items to rows for both order fragments. It keeps a reference to the
 * caller's list, so the fragments update rows by mutating that list and calling
 * notifyDataSetChanged. Each row's views are found once and cached in a ViewHolder stored in the
 * row's tag. The type string decides whether the timeout marker is updated.
 */
package com.pelvetro.shippers.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.order.OrderItemInfo;

import java.util.List;

/**
 * 订单列表数据适配器
 */

public class OrderCommonAdapter extends BaseAdapter {

	private Context context;
	private List<OrderItemInfo> list;
	private String type;

	public OrderCommonAdapter(Context context, List<OrderItemInfo> list,String type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		// An empty list yields 0; otherwise the current size of the shared list is returned.
		return list.isEmpty() && list != null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered; the holder stored in its
		// tag lets recycled rows skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_order_common, null, false);

			holder.tv_orderNO = (TextView) convertView
					.findViewById(R.id.item_common_orderNO);
			holder.tv_createDate = (TextView) convertView
					.findViewById(R.id.item_common_createDate);

			holder.tv_orderStatus = (TextView) convertView
					.findViewById(R.id.item_common_orderStatus);
			
			holder.tv_fromCity = (TextView) convertView
					.findViewById(R.id.item_common_from_city);
			
			holder.tv_endCity = (TextView) convertView
					.findViewById(R.id.item_common_end_city);
			holder.isTimeOut = (ImageView) convertView.findViewById(R.id.img_time_out);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderItemInfo theBean = list.get(position);

		//货物名称
		holder.tv_orderNO.setText(theBean.getCargoName());
		String orderTimeText = theBean.getOrderTime();
		// Times longer than 19 characters are cut to their first 19; for example, a 23-character
		// string keeps characters 0 to 18. Null or shorter values are shown unchanged.
		if(orderTimeText != null &&
				orderTimeText.length()>19){
			orderTimeText = orderTimeText.substring(0,19);
		}
		
		holder.tv_createDate.setText(orderTimeText);
		
		String statusText = theBean.getOrderStatus();
		holder.tv_orderStatus.setText(statusText);
		
		holder.tv_fromCity.setText(theBean.getFromCity());
		holder.tv_endCity.setText(theBean.getEndCity());
		//仅当前订单显示超时标记
		if("current".equals(type)){
			Integer isTimeOut = theBean.getIsTimeOut();
			if(isTimeOut == 1){
				holder.isTimeOut.setVisibility(View.VISIBLE);
			}else{
				holder.isTimeOut.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	/**
	 * Holds the row views found once per inflated row, so later binds only set text and
	 * visibility.
	 */
	class ViewHolder {
		/** 货物名称 */
		TextView tv_orderNO;
		/** 创建时间 */
		TextView tv_createDate;

		/** 订单状态 */
		TextView tv_orderStatus;

		/** 发货地 */
		TextView tv_fromCity;

		/** 收货地 */
		TextView tv_endCity;
		
		//超时标记
		ImageView isTimeOut;
	}

}
