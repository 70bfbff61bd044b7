/*
 * Adapts a list of taken-down cargo items to rows that show the cargo number, the cargo name and
 * one time value. Each row is inflated once and then reused through a ViewHolder kept in the
 * view's tag. For each row the time comes from the first non-null of the disable time, publish
 * time and publish date.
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
 * @description 已下架的无订单货源列表的数据封装
 */
public class GoodsWithoutOffOrderAdapter extends BaseAdapter {
	private Context context; //上下文
	private List<CargoItemInfo> list;

	public GoodsWithoutOffOrderAdapter(Context context, List<CargoItemInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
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
		// Only a fresh view inflates the layout and looks up its text views; a recycled view
		// reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_goods_without_orde_off, null, false);
			holder.tv_number = (TextView) convertView.findViewById(R.id.textnumber);
			holder.tv_time = (TextView) convertView.findViewById(R.id.texttime);
			holder.tv_name = (TextView) convertView.findViewById(R.id.textname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CargoItemInfo theBean = list.get(position);
		holder.tv_number.setText("货源编号：" + theBean.getRciId());
		holder.tv_name.setText(theBean.getRciName());
		// 下架货源显示过期时间，没有时显示发布时间
		String time = theBean.getDisableTime();
		// Each fallback runs only when the earlier field is null, so an empty string is kept and
		// shown as it is.
		if (time == null) {
			time = theBean.getPublishTime();
		}
		if (time == null) {
			time = theBean.getPublishDate();
		}
		// A value in the form yyyy-MM-dd HH:mm:ss keeps its first 16 characters, yyyy-MM-dd HH:mm,
		// which drops the seconds.
		if (time != null && time.length() > 16) {
			time = time.substring(0, 16);
		}
		holder.tv_time.setText(time == null ? "暂无数据" : time);
		return convertView;
	}

	/**
	 * 声明控件
	 */
	class ViewHolder {
		TextView tv_number;// 货源编号
		TextView tv_time;// 下架（过期）时间
		TextView tv_name;// 货物名称
	}
}
