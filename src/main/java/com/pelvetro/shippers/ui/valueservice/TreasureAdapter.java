/*
 * Feeds a grid of icon-and-label cells, pairing imgList and strList by position. The item count
 * comes from imgList alone, so strList must hold at least as many entries. Cells reuse recycled
 * views through a ViewHolder kept in each view's tag, which avoids repeated findViewById calls.
 */
package com.pelvetro.shippers.ui.valueservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetro.shippers.R;

import java.util.List;

public class TreasureAdapter extends BaseAdapter
{
	private Context context;
	private List<String> strList;
	private List<Integer> imgList;
	private LayoutInflater inflate;

	public TreasureAdapter(Context context, List<Integer> imgList, List<String> strList)
	{
		this.context = context;
		this.imgList = imgList;
		this.strList = strList;
		inflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		// A null or empty image list yields an empty grid rather than an exception.
		return (imgList == null || imgList.isEmpty()) ? 0 : imgList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// The item is the drawable resource id at that position, not the label.
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Only freshly inflated cells look up their child views; the holder is stored in the
			// tag for reuse.
			convertView = inflate.inflate(R.layout.griditem_treasure, null, false);
			holder.imgTreasure = ((ImageView) convertView.findViewById(R.id.img_treasure));
			holder.txtTreasure = ((TextView) convertView.findViewById(R.id.txt_treasure));
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind resets both image and text, since a recycled view still shows its previous
		// position's content.
		holder.imgTreasure.setBackgroundResource(imgList.get(position));
		holder.txtTreasure.setText(strList.get(position));
		return convertView;
	}

	class ViewHolder
	{
		ImageView imgTreasure;
		TextView txtTreasure;
	}
}
