/*
 * Binds each CargoItemInfo in the list it is given to a row showing publish time, goods name and
 * the send and receive places. It keeps the caller's list reference, so when the caller refills
 * that list and calls notifyDataSetChanged the rows follow. Rows are recycled through a ViewHolder
 * stored as the view tag.
 */
package com.pelvetro.shippers.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoItemInfo;

import java.util.List;

/**
 * @description 无订单货源列表的数据封装
 */
public class GoodsWithoutOrderAdapter extends  BaseAdapter{
	private Context context; //上下文 
	private List<CargoItemInfo> list;
	public GoodsWithoutOrderAdapter(Context context, List<CargoItemInfo> list){
		this.context = context;
		this.list = list;
	}		
	
	@Override
	public int getCount() {
		// Returns 0 for an empty list and its size otherwise.
		return list.isEmpty() && list != null?0:list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}


    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
		// Only a new row is inflated and has its four text views looked up; a recycled row reuses
		// the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_goods_without_order, null, false);
			holder.tv_createDate = (TextView)convertView.findViewById(R.id.item_goods_no_order_createDate);
			holder.tv_goodsName = (TextView)convertView.findViewById(R.id.item_goods_name_no_order);
			holder.tv_fromCity = (TextView)convertView.findViewById(R.id.item_goods_no_order_from_city);
			holder.tv_endCity = (TextView)convertView.findViewById(R.id.item_goods_no_order_end_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Any exception while binding is printed and the row is still returned.
		try {
			CargoItemInfo theBean = list.get(position);
			String publishTime = theBean.getPublishTime();
			// Publish time is preferred; the publish date is used only when the time is null, and
			// if both are null the placeholder text is shown.
			if(publishTime == null) {
				publishTime = theBean.getPublishDate();  //发布时间为空时使用发布日期
			}
			if(publishTime!=null){
				 // This expects the form "yyyy-MM-dd HH:mm..." and keeps "MM/dd HH:mm". For
				 // example, "yyyy-MM-dd HH:mm:ss" becomes "MM/dd HH:mm". A string shorter than 16
				 // characters is shown as it is.
				 String time = publishTime.length() >= 16 ? publishTime.substring(5, 16).replace('-', '/') : publishTime;
				 holder.tv_createDate.setText(time);
			 }else{
				 holder.tv_createDate.setText("暂无数据");
			 }
			holder.tv_goodsName.setText(theBean.getRciName());
			holder.tv_fromCity.setText(theBean.getSendPlace());
			holder.tv_endCity.setText(theBean.getReceivePlace());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
    }


	/**
	 * 声明控件
	 */
	class ViewHolder {
		TextView tv_createDate;//发布时间
		TextView tv_goodsName;//货物名称
		TextView tv_fromCity;// 始发城市
		TextView tv_endCity;// 目的城市
	}
}
