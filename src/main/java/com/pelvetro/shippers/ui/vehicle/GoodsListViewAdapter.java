/*
 * Adapts a list of CargoInfo to rows of the listview_published_goods layout, showing code, publish
 * date, name and the two end cities. It keeps the caller's list reference, so the owning screen
 * changes rows by editing that list and calling notifyDataSetChanged. Recycled row views carry a
 * ViewHolder in their tag, so the five TextViews are looked up only once per inflated row.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;

import java.util.List;

public class GoodsListViewAdapter extends BaseAdapter {
	private Context context;
	private List<CargoInfo> list;
	
	public GoodsListViewAdapter(Context context, List<CargoInfo> list){
		this.context = context;
		this.list = list;
	}
	
	class ViewHolder {
	    TextView textView_goodsCode; // 货单编号
	    TextView textView_publishedDate; // 发布日期
	    TextView textView_goodsName; // 货单名称
	    TextView textView_fromStation; // 起始站
	    TextView textView_endStation; // 终点站
	}
	
	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so the list view draws nothing.
		return list == null || list.isEmpty()?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row's index rather than the cargo.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if(contentView == null){
			holder = new ViewHolder();
			// A null root with attachToRoot false leaves the row unattached; the list view
			// attaches it itself.
			contentView = LayoutInflater.from(context).inflate(R.layout.listview_published_goods, null, false);
			holder.textView_goodsCode = (TextView)contentView.findViewById(R.id.item_goodsCode);
			holder.textView_publishedDate = (TextView)contentView.findViewById(R.id.item_publishedDate);
			holder.textView_goodsName = (TextView)contentView.findViewById(R.id.item_goodsName);
			holder.textView_fromStation = (TextView)contentView.findViewById(R.id.item_fromStation);
			holder.textView_endStation = (TextView)contentView.findViewById(R.id.item_endStation);
			contentView.setTag(holder);
			
		}else{
		    holder = (ViewHolder)contentView.getTag();
		}
		
		CargoInfo theBean = list.get(position);
		holder.textView_goodsCode.setText(theBean.getRciId()); // 货单编号
		// Only the first 10 characters of the date are shown, so the date must be non-null and at
		// least 10 characters long.
		holder.textView_publishedDate.setText(theBean.getPublishDate().substring(0, 10)); // 发布日期
		holder.textView_goodsName.setText(theBean.getGoodsName()); // 货单名称
		holder.textView_fromStation.setText(theBean.getShipCity()); // 始发站
		holder.textView_endStation.setText(theBean.getConsCity()); // 终点站
		
		return contentView;
	}
	
}
