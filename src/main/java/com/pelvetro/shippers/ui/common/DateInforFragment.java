/*
 * Shows a delivery time field inside ScreeningActivity and leaves date picking to that activity.
 * On click it hands the activity the TextView and opens the activity's dialog 1. On create it
 * fills the field from the activity's bodyDto datetime, or asks the activity's updateDisplay to
 * fill it when that is null.
 */
package com.pelvetro.shippers.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetro.shippers.R;

public class DateInforFragment extends Fragment implements View.OnClickListener{

	private final int DATE_DIALOG_ID1 = 1;
	private final int DATE_DIALOG_ID2 = 2;
	
	private TextView txtDeliveryTime;
	private TextView txtReceivingTime;

	private ScreeningActivity activity;

	private int id;
	/**
	 * The system recreates the fragment through the no-argument constructor; onCreateView then
	 * takes the activity from getActivity().
	 */
	public DateInforFragment(){
	}

	public DateInforFragment(ScreeningActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces any activity given to the constructor, so the host must be a ScreeningActivity
		// or this cast throws ClassCastException.
		activity = (ScreeningActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_date_infor, null,false);
		txtDeliveryTime = (TextView) view.findViewById(R.id.txt_delivery_time);
		txtDeliveryTime.setOnClickListener(this);
		getBodyDto();
		activity.getCurrentTime();
		if(activity.bodyDto.getDatetime()!=null){
			txtDeliveryTime.setText(activity.bodyDto.getDatetime());
		}else{
			activity.updateDisplay(txtDeliveryTime,0);
		}
		return view;
	}
	
	private void getBodyDto(){
	}

	
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onClick(View v) {
		id = v.getId();
		// Only the delivery time view registers this listener, so this branch is the one reachable
		// from this fragment.
		if(R.id.txt_delivery_time == id){
			activity.setTextView(txtDeliveryTime);
			activity.showDialog(DATE_DIALOG_ID1);
		}
		txtDeliveryTime.getText().toString();
	}

	
}
