/*
 * Lets the user pick a pickup area and a delivery area from two cascade popups. Each choice is
 * geocoded with the Baidu GeoCoder into a coordinate. The confirm button turns the great-circle
 * distance between the two coordinates, and a per-kilometre price, into whole kilometres and a
 * whole-yuan cost. Before each lookup the popup listeners set the shared index to 1 or 2, and the
 * single geocode listener reads that index to decide whether the answer fills latlng1 or latlng2.
 * Mileage and cost are shown only once both coordinates exist and the price parses as a number.
 */
package com.pelvetro.shippers.ui.valueservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.widget.popup.AreaCascadePopupWindow2;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 *  里程计算
 */
public class MileageCalculationActivity extends BaseActivity implements View.OnClickListener
{
	static double DEF_PI = 3.14159265359; // PI
	static double DEF_2PI = 6.28318530712; // 2*PI
	/**
	 * Degrees-to-radians factor used by GetLongDistance to convert its inputs.
	 */
	static double DEF_PI180 = 0.01745329252; // PI/180.0
	/**
	 * Earth radius in metres, so GetLongDistance returns its distance in metres.
	 */
	static double DEF_R = 6370693.5; // radius of earth

	private AreaCascadePopupWindow2 fromAreaWindow;
	private AreaCascadePopupWindow2 endAreaWindow;

	private TextView txtTitle;
	private TextView et_delivery_address;// 提货地址
	private TextView et_receiving_address;// 收货地址
	private EditText editCost;// 每公里收费
	private TextView txtMileageCalculation;// 里程计算
	private TextView txtCost;// 应付费用
	private Button btnSure;// 确定
	private ImageButton imgClear_cost;
	private ImageButton imgClear_delivery_address;
	private ImageButton imgClear_receiving_address;
	private GeoCoder mSearch;
	private LatLng latlng1;//提货地址经纬度
	private LatLng latlng2;// 收货地址经纬度
	/**
	 * Id of the last clicked view; the activity's click handler and both popup listeners all
	 * overwrite it.
	 */
	private int id;
	/**
	 * Set to 1 by the pickup popup and to 2 by the delivery popup just before a geocode request.
	 * It is read when an answer arrives, so the answer goes to the slot of whichever popup was
	 * confirmed last.
	 */
	private int index;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_mileage_calculation);
		ActivityBack.getInstance(this);

		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		et_delivery_address = (TextView) findViewById(R.id.et_delivery_address);
		et_receiving_address = (TextView) findViewById(R.id.et_receiving_address);
		txtCost = (TextView) findViewById(R.id.txt_cost);
		txtMileageCalculation = (TextView) findViewById(R.id.txtMileageCalculation);
		editCost = (EditText) findViewById(R.id.edit_cost);
		btnSure = (Button) findViewById(R.id.btn_sure);
		imgClear_cost = (ImageButton) findViewById(R.id.imgClear_cost);
		// Each popup gets its own listener, so confirming it geocodes into the matching coordinate
		// field.
		fromAreaWindow = new AreaCascadePopupWindow2(MileageCalculationActivity.this, fromAreaOnClick);
		endAreaWindow = new AreaCascadePopupWindow2(MileageCalculationActivity.this, endAreaOnClick);
		imgClear_delivery_address = (ImageButton) findViewById(R.id.imgClear_delivery_address);
		imgClear_receiving_address = (ImageButton) findViewById(R.id.imgClear_receiving_address);

		txtTitle.setText("里程计算");

		btnSure.setOnClickListener(this);
		imgClear_delivery_address.setOnClickListener(this);
		imgClear_receiving_address.setOnClickListener(this);
		imgClear_cost.setOnClickListener(this);
		et_delivery_address.setOnClickListener(this);
		et_receiving_address.setOnClickListener(this);

		editCost.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The cost clear button is shown only while the price field holds text.
				if (s.length() > 0)
				{
					imgClear_cost.setVisibility(View.VISIBLE);
				} else
				{
					imgClear_cost.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	@Override
	public void onClick(View v)
	{
		id=v.getId();
		if (R.id.imgClear_cost == id)
		{
			editCost.getText().clear();
		} else if (R.id.imgClear_delivery_address == id)
		{
		} else if (R.id.imgClear_receiving_address == id)
		{
		} else if (R.id.btn_sure == id)
		{
			// Nothing happens until both addresses have been geocoded successfully.
			if (latlng1 != null && latlng2 != null)
			{
				double distance = GetLongDistance(latlng1.longitude, latlng1.latitude, latlng2.longitude, latlng2.latitude);
				// Converts metres to kilometres and keeps only the digits before the decimal
				// point, which truncates rather than rounds; e.g. 111189.58 m becomes "111.18958",
				// so item[0] is "111".
				String[] item = String.valueOf(distance / 1000).split("\\.");

				double cost;
				try
				{
					// An empty or non-numeric price throws here; a toast is shown and neither the
					// mileage nor the cost text is updated.
					cost = Double.parseDouble(editCost.getText().toString().trim());
				} catch (Exception e)
				{
                                    MyToast.shortToast(context, "请输入正确的费用");
                                    return;
				}

				txtMileageCalculation.setText(item[0] + "  公里");
				// The cost uses the truncated kilometres; e.g. 111 km at 2.5 per km gives 277.5,
				// and the split below shows "277", again dropping the fraction.
				double totalCost = Double.parseDouble(item[0]) * cost;
				String[] items = String.valueOf(totalCost).split("\\.");
				txtCost.setText(items[0] + "  元");
			}
		} else if (R.id.et_delivery_address == id)
		{
			fromAreaWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else if (R.id.et_receiving_address == id)
		{
			endAreaWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}

	// 提货地点监听
	private android.view.View.OnClickListener fromAreaOnClick = new android.view.View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			id = v.getId();
			if (R.id.areaCascade_btn_cancle == id)
			{
				fromAreaWindow.dismiss();
			} else if (R.id.areaCascade_btn_confirm == id)
			{
				// The selected location is a comma-separated string. items[1] becomes the geocode
				// city, so the string needs at least two parts. The commas are removed to form the
				// address that is both displayed and searched.
				String location = fromAreaWindow.getSelectedLocation();
				String[] items = location.split(",");
				String start = location.replace(",", "");
				et_delivery_address.setText(start);//提货地点
				fromAreaWindow.dismiss();
				// Marks the pending lookup as the pickup address for the shared result listener.
				index = 1;
				// A new GeoCoder is created on every confirmation and replaces the previous one in
				// mSearch.
				mSearch = GeoCoder.newInstance();
				mSearch.geocode(new GeoCodeOption().city(items[1]).address(start));
				mSearch.setOnGetGeoCodeResultListener(getGeoCoderlistener);
			}
		}
	};

	// 收货地点监听
	private android.view.View.OnClickListener endAreaOnClick = new android.view.View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			id = v.getId();
			if (R.id.areaCascade_btn_cancle == id)
			{
				endAreaWindow.dismiss();
			} else if (R.id.areaCascade_btn_confirm == id)
			{
				String location = endAreaWindow.getSelectedLocation();
				String[] items = location.split(",");
				String end = location.replace(",", "");
				et_receiving_address.setText(end);//收货地址
				endAreaWindow.dismiss();
				// Marks the pending lookup as the delivery address for the shared result listener.
				index = 2;
				mSearch = GeoCoder.newInstance();
				mSearch.geocode(new GeoCodeOption().city(items[1]).address(end));
				mSearch.setOnGetGeoCodeResultListener(getGeoCoderlistener);
			}
		}
	};

	// 获取经纬度
	OnGetGeoCoderResultListener getGeoCoderlistener = new OnGetGeoCoderResultListener()
	{

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
		{
			if (result != null)
			{
				if (result.error == SearchResult.ERRORNO.NO_ERROR)
				{
				}
			}
		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result)
		{
			// On a null or failed lookup the stored coordinate is left as it was, so the confirm
			// button keeps an earlier result, or still finds it null.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
			{
				// 详细地址有误
				return;
			} else
			{
				if (index == 1)
				{
					// LatLng takes latitude first, while GetLongDistance is later called with
					// longitude first.
					latlng1 = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
					System.out.println("==latlng1=" + String.valueOf(latlng1));
				} else if (index == 2)
				{
					latlng2 = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
					System.out.println("==latlng2=" + String.valueOf(latlng2));
				}

			}
		}
	};

	// 根据经纬度计算距离
	public double GetLongDistance(double lon1, double lat1, double lon2, double lat2)
	{
		// Uses the spherical law of cosines: the cosine of the central angle comes from both
		// latitudes and the longitude difference, and that angle times DEF_R gives the arc length
		// in metres. For example, two points one degree of latitude apart on one meridian give
		// 0.01745329252 rad, or about 111189.58 m.
		double ew1, ns1, ew2, ns2;
		double distance;
		// 角度转换为弧度
		ew1 = lon1 * DEF_PI180;
		ns1 = lat1 * DEF_PI180;
		ew2 = lon2 * DEF_PI180;
		ns2 = lat2 * DEF_PI180;
		// 求大圆劣弧与球心所夹的角(弧度)
		distance = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2) * Math.cos(ew1 - ew2);
		// 调整到[-1..1]范围内，避免溢出
		if (distance > 1)
			distance = 1;
		else if (distance < -1)
			distance = -1;
		// 求大圆劣弧长度
		distance = DEF_R * Math.acos(distance);
		// The clamp to [-1, 1] above matters because rounding can push the cosine just past 1 for
		// nearly equal points, where Math.acos would return NaN; with the clamp, identical points
		// yield 0 m.
		return distance;
	}
}
