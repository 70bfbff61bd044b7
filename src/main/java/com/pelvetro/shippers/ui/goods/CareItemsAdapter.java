/*
 * Backs a checkbox list with its own list of Care items, which callers fill through getList. Each
 * row shows the item's name and mirrors its selected state, and ticking a box writes the new state
 * straight back to that item, so selections live in the Care objects rather than in the views.
 * Nothing here calls notifyDataSetChanged, so callers must do so after changing the list or the
 * states for the rows to redraw.
 */
package com.pelvetro.shippers.ui.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.checkbox.model.Care;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选列表适配器：每行一个复选框和名称，复选框的状态与 Care 的选中状态同步
 */
public class CareItemsAdapter extends BaseAdapter {

	private final List<Care> list = new ArrayList<Care>();
	private final int rowLayout;
	private final int checkBoxId;
	private final int textViewId;

	/**
	 * Uses the care-items row layout together with its checkbox and text ids.
	 */
	public CareItemsAdapter() {
		this(R.layout.listview_care_items, R.id.care_items_listview_checkbox, R.id.care_items_listview_textview);
	}

	/**
	 * 行布局及其中复选框、名称的 id
	 */
	CareItemsAdapter(int rowLayout, int checkBoxId, int textViewId) {
		this.rowLayout = rowLayout;
		this.checkBoxId = checkBoxId;
		this.textViewId = textViewId;
	}

	/**
	 * 适配器自身的数据列表，调用方直接往里添加
	 */
	public List<Care> getList() {
		return list;
	}

	/**
	 * 全部置为未选中
	 */
	public void resetSelectedSate() {
		// Changes only the model; visible rows keep their old ticks until the list is redrawn.
		for (Care care : list) {
			care.setSelectState(false);
		}
	}

	/**
	 * 按名称查找，没有时返回 null
	 */
	public Care getItem(String name) {
		for (Care care : list) {
			// Returns the first match, so with duplicate names the later items are never found
			// here; items with a null name are skipped.
			if (care.getName() != null && care.getName().equals(name)) {
				return care;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return list.size();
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
			// Inflated against parent without attaching, so the row keeps its layout_ attributes.
			convertView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(checkBoxId);
			holder.textView = (TextView) convertView.findViewById(textViewId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Care care = list.get(position);
		holder.textView.setText(care.getName());
		// 先去掉旧监听再设置状态，避免复用的行改写别的项
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(care.isSelectState());
		// A new listener on each bind captures this position's Care, so a recycled row updates the
		// item it now shows.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				care.setSelectState(isChecked);
			}
		});
		return convertView;
	}

	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter; getCheckBox
	 * exposes the checkbox, while the text view has no accessor.
	 */
	public class ViewHolder {
		CheckBox checkBox;
		TextView textView;

		public CheckBox getCheckBox() {
			return checkBox;
		}
	}
}
