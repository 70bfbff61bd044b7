/*
 * Runs a filter screen whose tabs (trip city, date, cargo weight, vehicle type) each swap a tagged
 * fragment into the relative_data container and colour that tab's indicator view. The
 * RequestBodyDto read from the launching Intent holds the filter state: the date pickers write a
 * formatted date into it, and confirm returns it under "bodyDto" with RESULT_OK, while cancel
 * returns RESULT_CANCELED. Dates flow from getCurrentTime or a picker into mYear, mMonth and mDay,
 * then through updateDisplay into the view set by setTextView and into the dto. The cargo weight
 * tab is hidden when the stored vehicle mode is "bidgoods".
 */
package com.pelvetro.shippers.ui.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.BaseFragmentActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.tools.DayAddZero;

import java.util.Calendar;
import java.util.HashMap;

public class ScreeningActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private static RequestBodyDto dto;
	/**
	 * Filter state taken from the Intent's "bodyDto" extra in initView and returned on confirm; it
	 * must be present before a date is picked, because updateDisplay calls setDatetime on it.
	 */
	public RequestBodyDto bodyDto;
	private TextView txtCancel;
	private TextView txtConfirm;
	private TextView txtTripCity;
	private TextView txtDateInfor;
	private TextView txtVehicleType;
	private TextView txtCargoWeightRange;
	private View viewTripCity;
	private View viewDateInfor;
	private View viewCargoWeightRange;
	private View viewVehicleType;
	/**
	 * Indicator colours: colorTitle marks the selected tab's underline view, colorWhite every
	 * other one.
	 */
	private int colorTitle;
	private int colorWhite;
	private int id;
	
	private TripCityFragment tripCityFragment;
	private DateInforFragment dateInforFragment;
	private CargoWeightFragment cargoWeightFragment;
	private GoodsTypeFragment goodsTypeFragment;
	
	private HashMap<String, String> hashMap;
	/**
	 * Target for the picked date; it must be set through setTextView before a date listener fires,
	 * since updateDisplay writes into it.
	 */
	private TextView textView;
	/**
	 * Picker state shared by getCurrentTime, both date listeners, onCreateDialog and
	 * updateDisplay; mMonth keeps the zero-based month that Calendar and DatePicker report.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Dialog ids handled by onCreateDialog; each one is tied to its own date listener, and that
	 * listener passes its own tag to updateDisplay.
	 */
	private final int DATE_DIALOG_ID1 = 1;
	private final int DATE_DIALOG_ID2 = 2;
	private String mm;
	private String dd;
	
	
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	/**
	 * Seeds mYear, mMonth and mDay with today so a picker opens on the current date;
	 * onCreateDialog reads these fields when it builds the dialog, so this must run first.
	 */
	public void getCurrentTime(){
		//获取Calendar对象，今天的日期
		Calendar c = Calendar.getInstance();
		//year设置成日期的年
		mYear = c.get(Calendar.YEAR);
		//month设置成日期的月
		mMonth = c.get(Calendar.MONTH);
		//day设置成日期的日
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_screening);
		txtCancel = (TextView) findViewById(R.id.txt_cancel);
		txtConfirm = (TextView) findViewById(R.id.txt_confirm);
		txtTripCity = (TextView) findViewById(R.id.txt_trip_city);
		txtDateInfor = (TextView) findViewById(R.id.txt_date_infor);
		txtCargoWeightRange = (TextView) findViewById(R.id.txt_cargo_weight_range);
		txtVehicleType = (TextView) findViewById(R.id.txt_vehicle_type);
		viewTripCity = findViewById(R.id.view_trip_city);
		viewDateInfor = findViewById(R.id.view_date_infor);
		viewCargoWeightRange = findViewById(R.id.view_cargo_weight_range);
		viewVehicleType = findViewById(R.id.view_vehicle_type);
		
		txtCancel.setOnClickListener(this);
		txtConfirm.setOnClickListener(this);
		txtTripCity.setOnClickListener(this);
		txtDateInfor.setOnClickListener(this);
		txtCargoWeightRange.setOnClickListener(this);
		txtVehicleType.setOnClickListener(this);
		
		colorTitle = getResources().getColor(R.color.color_title);
		colorWhite = getResources().getColor(R.color.color_white);
		
		// Reads the stored "vehicletype" value, empty when unset, into UserInfor.vehicleMode; in
		// "bidgoods" mode the cargo weight tab and its indicator are set to GONE, leaving three
		// tabs.
		UserInfor.vehicleMode = BaseApplication.sp.getString("vehicletype", "");
		if("bidgoods".equals(UserInfor.vehicleMode)){
			
			txtCargoWeightRange.setVisibility(View.GONE);
			viewCargoWeightRange.setVisibility(View.GONE);
		
		}
		// The trip city tab is the one shown when the screen opens.
		switchTripCityFragment();
		
		getBodyDto();
	}
	
	
	/**
	 * 存放数据
	 */
	public void getDatas(String key,String value){
		// Each call makes a new map, so it holds only the latest key and value.
		hashMap = new HashMap<String, String>();
		hashMap.put(key, value);
	} 
	
	private void getBodyDto(){
		// Null when the launcher sent no "bodyDto" extra.
		bodyDto = (RequestBodyDto) getIntent().getSerializableExtra("bodyDto");
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling finishes the activity, so closing slides out with
		// translate_y_out and has no enter animation; cancel and confirm both exit through here to
		// get the same animation.
		overridePendingTransition(0, R.anim.translate_y_out);
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.txt_cancel == id) {
			// setResult has to come before onBackPressed, because the result is delivered when the
			// activity finishes.
			setResult(RESULT_CANCELED);
			onBackPressed();
		}else if(R.id.txt_confirm == id){
			Intent intent = new Intent();
			// Sends back the same bodyDto, including any date that updateDisplay wrote into it.
			intent.putExtra("bodyDto", bodyDto);
			setResult(RESULT_OK, intent);
			onBackPressed();
		}else if(R.id.txt_trip_city == id){
			//关闭软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes the soft keyboard before the tab switch so it does not stay open over the new
			// fragment.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			switchTripCityFragment();
			
			// Only the chosen tab's indicator takes colorTitle; the other indicators are reset to
			// colorWhite.
			viewTripCity.setBackgroundColor(colorTitle);
			viewDateInfor.setBackgroundColor(colorWhite);
			viewVehicleType.setBackgroundColor(colorWhite);
			if(viewCargoWeightRange != null){
				viewCargoWeightRange.setBackgroundColor(colorWhite);
			}
		}else if(R.id.txt_date_infor == id){
			//关闭软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			switchDateInforFragment();
			
			viewTripCity.setBackgroundColor(colorWhite);
			viewDateInfor.setBackgroundColor(colorTitle);
			viewVehicleType.setBackgroundColor(colorWhite);
			if(viewCargoWeightRange != null){
				viewCargoWeightRange.setBackgroundColor(colorWhite);
			}
		}else if(R.id.txt_cargo_weight_range == id){
			// This branch is reached only when the cargo weight tab is visible, that is, outside
			// "bidgoods" mode.
			switchCargoWeightFragment();
			
			viewCargoWeightRange.setBackgroundColor(colorTitle);
			viewTripCity.setBackgroundColor(colorWhite);
			viewDateInfor.setBackgroundColor(colorWhite);
			viewVehicleType.setBackgroundColor(colorWhite);
		}else if(R.id.txt_vehicle_type == id){
			//关闭软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			switchGoodsTypeFragment();
			
			viewTripCity.setBackgroundColor(colorWhite);
			viewDateInfor.setBackgroundColor(colorWhite);
			viewVehicleType.setBackgroundColor(colorTitle);
			if(viewCargoWeightRange != null){
				viewCargoWeightRange.setBackgroundColor(colorWhite);
			}
		}
	}
	
	private void switchTripCityFragment(){
		// Looks the fragment up by its tag first, so switching back to a tab reuses the existing
		// instance instead of creating a second one; every tab uses its own tag and the same
		// relative_data container.
		tripCityFragment = (TripCityFragment) manager.findFragmentByTag("fragment_tripcity");
		if (tripCityFragment == null) {
			tripCityFragment = new TripCityFragment();
		}
		switchFragment(R.id.relative_data, tripCityFragment, "fragment_tripcity");
	}
	
	private void switchDateInforFragment(){
		dateInforFragment = (DateInforFragment) manager.findFragmentByTag("fragment_dateinfor");
		if (dateInforFragment == null) {
			// The only tab fragment built with a reference to this activity.
			dateInforFragment = new DateInforFragment(ScreeningActivity.this);
		}
		switchFragment(R.id.relative_data, dateInforFragment, "fragment_dateinfor");
	}
	
	private void switchCargoWeightFragment(){
		cargoWeightFragment = (CargoWeightFragment) manager.findFragmentByTag("fragment_cargoweight");
		if (cargoWeightFragment == null) {
			cargoWeightFragment = new CargoWeightFragment();
		}
		switchFragment(R.id.relative_data, cargoWeightFragment, "fragment_cargoweight");
	}
	
	private void switchGoodsTypeFragment(){
		goodsTypeFragment = (GoodsTypeFragment) manager.findFragmentByTag("fragment_goodstype");
		if (goodsTypeFragment == null) {
			goodsTypeFragment = new GoodsTypeFragment();
		}
		switchFragment(R.id.relative_data, goodsTypeFragment, "fragment_goodstype");
	}
	
	/**
	 * Stores the picked date, with the month zero-based as DatePicker reports it, then displays it
	 * with tag 1; mDateSetListener2 differs only in passing tag 2.
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener(){
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				mm = DayAddZero.MonthAdd(mMonth);
				dd = DayAddZero.DayAdd(mDay);
				updateDisplay(textView,1);
			}
	};
	
	public DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener(){
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				mm = DayAddZero.MonthAdd(mMonth);
				dd = DayAddZero.DayAdd(mDay);
				updateDisplay(textView,2);
			}
	};
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The parameter id shadows the field of the same name. Ids other than DATE_DIALOG_ID1 and
		// DATE_DIALOG_ID2 return null, and both pickers open on mYear, mMonth and mDay as they
		// stand when the dialog is built.
		DatePickerDialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYear, mMonth, mDay);
			break;
		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}
	
	/**
	 * Builds year, padded month and padded day joined by "-", shows the result in the given view
	 * and copies the same string into bodyDto's datetime, so the display and the request always
	 * carry the same value.
	 */
	public void updateDisplay(TextView textView,int tag){
		//通过DayAddZero类的MonthAdd方法给月为个位数时前面加零，并把结果赋给新的变量
		mm = DayAddZero.MonthAdd(mMonth);
		dd = DayAddZero.DayAdd(mDay);
		StringBuilder stringBuilder = new StringBuilder()
				.append(mYear).append("-")
				.append(mm).append("-")
				.append(dd);
		textView.setText(stringBuilder);
		if(stringBuilder != null){
			bodyDto.setDatetime(stringBuilder.toString());			
		}
	}
}
