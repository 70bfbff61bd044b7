/*
 * Wires an activity's shared back button (view id btn_back) so a tap finishes that activity.
 * getInstance builds a new listener bound to the given activity and registers it on the button;
 * the static field keeps the latest instance until a back tap clears it.
 */
package com.pelvetro.shippers.global;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvetro.shippers.R;

/**
 * <p>
 * activity 公用 回退按钮 调用
 * </p>
 */
public class ActivityBack implements View.OnClickListener {

	private static ActivityBack activityBack;
	private LinearLayout back;
	private Activity activity;
	private int id;

	private ActivityBack(Activity activity) {
		this.activity = activity;

		// If the current layout has no btn_back view, findViewById returns null and the next line
		// throws.
		back = (LinearLayout) activity.findViewById(R.id.btn_back);
		back.setOnClickListener(this);
	}

	public static ActivityBack getInstance(Activity activity) {
		activityBack = new ActivityBack(activity);
		return activityBack;
	}

	@Override
	public void onClick(View v) {
		id = v.getId();

		switch (id) {
		case R.id.btn_back:
			if (activityBack != null) {
				activityBack = null;
			}

			activity.finish();
			break;
		}
	}
}
