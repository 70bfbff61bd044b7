/*
 * Shows map search results as list rows with each place's name, address and its distance in metres
 * from a reference point given to the constructor. getView parses each item's location text into
 * the lat and lon fields, then measures from there to Latitude and Longitude. Each row's phone
 * button stores that item's number in strUrl and opens a phone dialog whose buttons go to
 * itemsOnClick. itemsOnClick either closes the dialog or calls the stored number, so strUrl and
 * dialog are shared across all rows and always hold the last tap.
 */
package com.pelvetro.shippers.mapsearch.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.MapData;
import com.pelvetro.shippers.utils.CalculationOfDistance;
import com.pelvetro.shippers.widget.dialog.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class MapSearchAdapter extends BaseAdapter {

	private List<MapData> list = new ArrayList<MapData>();
	private Context context;
	private String city;
	private String enNode;
	private String stNode;
	/**
	 * lat and lon are overwritten for every row bound and only hold the row being drawn; Latitude
	 * and Longitude are the fixed reference point.
	 */
	private double lat;
	private double lon;
	private double Latitude;
	private double Longitude;
	private int id;
	private String strUrl;

	private AlertDialog dialog;

	/**
	 * 构造
	 */
	public MapSearchAdapter(Context context, List<MapData> list, String city, String stNode, String enNode,double Latitude,double Longitude) {
		this.list = list;
		this.context = context;
		this.city = city;
		this.enNode = enNode;
		this.stNode = stNode;
		this.Latitude = Latitude;
		this.Longitude = Longitude;
	}

	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as its id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		MyMapHolder myHolder = null;

		// A holder is built only for a newly inflated row; a recycled row brings its holder back
		// through the tag, so the view lookups run once per inflated row.
		if (convertView == null) {
			myHolder = new MyMapHolder();
			LayoutInflater Linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = Linflater.inflate(R.layout.listview_map_search_item, null);
			convertView.setTag(myHolder);

			myHolder.tv_search_name = (TextView) convertView.findViewById(R.id.tv_search_name);
			myHolder.tv_search_address = (TextView) convertView.findViewById(R.id.tv_search_address);
			myHolder.tv_search_distance = (TextView) convertView.findViewById(R.id.tv_search_distance);
			
			myHolder.layout_search_Navigation = (LinearLayout) convertView.findViewById(R.id.layout_search_Navigation);
			myHolder.layout_search_telPhone = (LinearLayout) convertView.findViewById(R.id.layout_search_telPhone);
		}else {
			myHolder = (MyMapHolder) convertView.getTag();
		}

		String Locationss = (list.get(position).getLocation()).trim();
		
		// The location must hold a comma, with a colon before each number; for "lat: 31.2, lng:
		// 121.4" the part before the comma becomes "lat:31.2", giving 31.2.
		String  latitude = Locationss.substring(0, Locationss.indexOf(",")).replace(" ", "");
		  
		lat = Double.parseDouble(latitude.substring(latitude.indexOf(":")+1, latitude.length()).trim());
		  
		// This substring begins at the comma itself, as ",lng:121.4"; the colon search below skips
		// past it to 121.4.
		String  longitude = Locationss.substring(Locationss.indexOf(","), Locationss.length()).replace(" ", "");
		  
		lon = Double.parseDouble(longitude.substring(longitude.indexOf(":")+1, longitude.length()).trim());

		myHolder.tv_search_name.setText(list.get(position).getName());
		
		myHolder.tv_search_address.setText(list.get(position).getAddress());
		
		myHolder.tv_search_distance.setText(Double.toString(CalculationOfDistance.DistanceOfTwoPoints(lat, lon, Latitude, Longitude))+"米");
		
		// 导航
		myHolder.layout_search_Navigation.setOnClickListener(NavigationListener);

		// 电话
		myHolder.layout_search_telPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap replaces the single shared number, so the dial button always calls the
				// row tapped last.
				strUrl = list.get(position).getTelphone();
				System.out.println("==strUrl===" + strUrl);

				dialog = PhoneDialog.getInstance().getAlertDialog(context, itemsOnClick, strUrl);
			}
		});
		
		return convertView;
	}

	private final class MyMapHolder {
		TextView tv_search_name;
		TextView tv_search_address;
		TextView tv_search_distance;
		
		LinearLayout layout_search_Navigation;
		LinearLayout layout_search_telPhone;
		
	}

	// 导航按钮
	public View.OnClickListener NavigationListener = new View.OnClickListener() {

		public void onClick(View v) {
		}
	};

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
			// CALL_PHONE permission.
			id = v.getId();

			if (R.id.btn_cancel == id) {

				dialog.dismiss();

			} else if (R.id.btn_dial == id) {
				if (strUrl != null) {
					Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + strUrl));
					context.startActivity(i);
				}
			}
		}
	};
}
