/*
 * A popup with province, city and optional district lists, each single-choice, filled by looking
 * up children of a parent id. Picking a province reloads the cities and then the first city's
 * districts; picking a city reloads the districts. The constructor fills the database from a raw
 * CSV resource when it has no top-level rows, then shows the provinces and cascades from the first
 * one. Callers read the checked names through getSelectedLocation or getDetailLocationBySelected,
 * typically from the confirm button's listener.
 */
package com.pelvetro.shippers.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.cascade.model.AreaInfo;
import com.pelvetro.shippers.cascade.service.SqlLiteUtil;
import com.pelvetro.shippers.global.AppConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择弹窗。
 * level 为 AppConstants.one 时只选省、市（区列表隐藏），为 AppConstants.two 时选省、市、区。
 * 地区数据来自数据库表 area_info（按 pid 查下级，省的 pid 为 0）；表为空时先从 R.raw.china_city_name 导入，
 * 该文件每行一条："area_id,name,pid"。
 * 取消、确定按钮的点击交给构造时传入的监听器处理（按 v.getId() 区分）。
 */
public class AreaCascadePopupWindow extends PopupWindow {

	private static final String DB_NAME = "area_info.db";
	private static final int DB_VERSION = 1;

	private SqlLiteUtil sqlLiteUtil;
	/**
	 * Set once in the constructor; it decides whether a city click loads districts and whether the
	 * district name is appended to the result.
	 */
	private boolean withDistrict;

	private ListView listProvince;
	private ListView listCity;
	private ListView listDistrict;

	/**
	 * Each list matches its ListView's adapter position by position, so a checked position indexes
	 * straight into it; showCities and showDistricts replace these lists together with the
	 * adapters.
	 */
	private List<AreaInfo> provinces = new ArrayList<AreaInfo>();
	private List<AreaInfo> cities = new ArrayList<AreaInfo>();
	private List<AreaInfo> districts = new ArrayList<AreaInfo>();

	public AreaCascadePopupWindow(Activity context, View.OnClickListener itemsOnClick, int level) {
		this(context, itemsOnClick, level, R.layout.popup_area_cascade, R.id.areaCascade_btn_cancel);
	}

	/**
	 * AreaCascadePopupWindow2 用自己的布局和取消按钮 id
	 */
	AreaCascadePopupWindow(Activity context, View.OnClickListener itemsOnClick, int level,
			int layoutId, int cancelId) {
		super(context);
		withDistrict = level != AppConstants.one;
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		view.findViewById(cancelId).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.areaCascade_btn_confirm).setOnClickListener(itemsOnClick);
		listProvince = (ListView) view.findViewById(R.id.areaCascade_id_province);
		listCity = (ListView) view.findViewById(R.id.areaCascade_id_city);
		listDistrict = (ListView) view.findViewById(R.id.areaCascade_id_district);
		if (!withDistrict) {
			listDistrict.setVisibility(View.GONE);
		}

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 设置背景后，点返回键或弹窗外部可关闭
		this.setBackgroundDrawable(new ColorDrawable(0));

		// The application context is used, so the database helper holds no reference to the
		// activity.
		sqlLiteUtil = new SqlLiteUtil(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
		// Must run before the first query below, or the province list would be empty on a first
		// launch.
		importIfEmpty(context, sqlLiteUtil);

		listProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position maps into provinces because showList builds the adapter from the
				// same list in the same order, and these lists have no header rows.
				showCities(provinces.get(position).getAreaId());
			}
		});
		listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Without districts, a city click only moves the check; no query runs.
				if (withDistrict) {
					showDistricts(cities.get(position).getAreaId());
				}
			}
		});

		// showList checks row 0 programmatically, which does not fire the item click listener, so
		// the first province's cities are loaded explicitly.
		provinces = sqlLiteUtil.selectCommonAreaList("0");
		showList(listProvince, provinces);
		if (!provinces.isEmpty()) {
			showCities(provinces.get(0).getAreaId());
		}
	}

	/**
	 * 选中的省、市、区名称，以逗号分隔，如 "广东省,广州市,天河区"；只选省市时为 "广东省,广州市"
	 */
	public String getSelectedLocation() {
		// An unchecked or out-of-range list contributes an empty name but keeps its separator, so
		// an empty city list yields a string ending in a comma.
		StringBuilder sb = new StringBuilder();
		sb.append(selectedName(listProvince, provinces)).append(",");
		sb.append(selectedName(listCity, cities));
		if (withDistrict) {
			sb.append(",").append(selectedName(listDistrict, districts));
		}
		return sb.toString();
	}

	/**
	 * 选中的省、市名称，以 "__" 分隔，如 "广东省__广州市"
	 */
	public String getDetailLocationBySelected() {
		// Leaves out the district even when the district list is shown.
		return selectedName(listProvince, provinces) + "__" + selectedName(listCity, cities);
	}

	private void showCities(long provinceId) {
		cities = sqlLiteUtil.selectCommonAreaList(String.valueOf(provinceId));
		showList(listCity, cities);
		if (withDistrict) {
			// An empty city list also clears the districts; otherwise the previous province's
			// districts would stay visible and could be checked.
			if (cities.isEmpty()) {
				districts = new ArrayList<AreaInfo>();
				showList(listDistrict, districts);
			} else {
				showDistricts(cities.get(0).getAreaId());
			}
		}
	}

	private void showDistricts(long cityId) {
		districts = sqlLiteUtil.selectCommonAreaList(String.valueOf(cityId));
		showList(listDistrict, districts);
	}

	/**
	 * 列表显示地区名称，单选，默认选中第一项
	 */
	private void showList(ListView listView, List<AreaInfo> areas) {
		List<String> names = new ArrayList<String>();
		for (AreaInfo area : areas) {
			names.add(area.getName());
		}
		// Single-choice mode lets getCheckedItemPosition report the checked row; setting a new
		// adapter clears the previous check, so row 0 is checked again below.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
				android.R.layout.simple_list_item_single_choice, names));
		if (!names.isEmpty()) {
			listView.setItemChecked(0, true);
			listView.setSelection(0);
		}
	}

	private String selectedName(ListView listView, List<AreaInfo> areas) {
		int position = listView.getCheckedItemPosition();
		// Covers the no-check case (-1) and a position left over from a longer list.
		if (position < 0 || position >= areas.size()) {
			return "";
		}
		return areas.get(position).getName();
	}

	/**
	 * 表 area_info 为空时，从原始资源导入全部地区
	 */
	private static synchronized void importIfEmpty(Context context, SqlLiteUtil util) {
		// Any top-level row is taken as a finished import. The static lock serializes callers, so
		// a second caller checks only after the first caller's insert has run.
		if (!util.selectCommonAreaList("0").isEmpty()) {
			return;
		}
		List<AreaInfo> areas = new ArrayList<AreaInfo>();
		InputStream in = context.getResources().openRawResource(R.raw.china_city_name);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines without exactly three comma-separated fields, including blank lines, are
				// skipped; a non-numeric id or pid still throws NumberFormatException.
				String[] parts = line.trim().split(",");
				if (parts.length != 3) {
					continue;
				}
				AreaInfo area = new AreaInfo();
				area.setAreaId(Long.parseLong(parts[0].trim()));
				area.setName(parts[1].trim());
				area.setPid(Long.parseLong(parts[2].trim()));
				areas.add(area);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs after the finally block even when reading stopped early, inserting whatever rows
		// were parsed.
		util.batchInsertData(areas);
	}
}
