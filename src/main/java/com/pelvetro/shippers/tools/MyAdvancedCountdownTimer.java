/*
 * Shows a remaining time as a prefix plus HH:MM:SS in a TextView, then shows an expiry text when
 * the timer ends. The first constructor picks the prefix from flag. The second constructor leaves
 * the prefix empty and adds a second view, and that view turns on the order-failure flag when the
 * timer finishes.
 */
package com.pelvetro.shippers.tools;

import android.widget.TextView;

import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseApplication;

public class MyAdvancedCountdownTimer extends AdvancedCountdownTimer {

	private TextView textview;
	private TextView textView ;
	private int flag;
	private String timerOrAution = "";
	
	public MyAdvancedCountdownTimer(long millisInFuture, long countDownInterval,
			TextView textView ,  int flag) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.flag = flag;
		// A flag equal to AppConstants.one or AppConstants.two chooses the label. Any other value
		// keeps the empty prefix.
		if (flag == AppConstants.one.intValue()) {
			timerOrAution = "竞价倒计时：";
		}else if (flag == AppConstants.two.intValue()) {
			timerOrAution = "确认时间: ";
		}
	}
	
	
	public MyAdvancedCountdownTimer(long millisInFuture, long countDownInterval,
			TextView textView , TextView textview) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.textview = textview;
	}

	@Override
	public void onFinish() {

		textView.setText(timerOrAution + "  已过期");
		// Only timers built with the second view reach this branch. It writes "isorderfailure" =
		// true through BaseApplication.editor and commits it.
		if (textview != null) {
			textview.setText(timerOrAution+"   已无效");
			BaseApplication.editor.putBoolean(
					"isorderfailure", true).commit();
		}
	}

	@Override
	public void onTick(long millisUntilFinished, int percent) {

		// Splits the time into hours, minutes and seconds, dropping leftover milliseconds. For
		// example, 3,725,000 ms is 3725 s, which gives hour 1, minute (3725-3600)/60 = 2 and
		// second 3725-3600-120 = 5.
		Long myhour = millisUntilFinished / 1000 / 3600;
		Long myminute = (millisUntilFinished / 1000 - myhour * 3600) / 60;
		Long mysecond = millisUntilFinished / 1000 - myhour * 3600 - myminute
				* 60;
		
		// Each part that is one digit long gets a leading "0", so the example above shows
		// "01:02:05". Several branches call setText more than once, and only the last call is what
		// stays visible. Hours of 100 or more are printed in full.
		if (myhour.toString().length() == 1) {
			textView.setText(timerOrAution + "0" + myhour + ":" + myminute + ":" + mysecond);
			if (myminute.toString().length() == 1) {
				textView.setText(timerOrAution + "0" + myhour + ":0" + myminute + ":" + mysecond);
				if (mysecond.toString().length() == 1) {
					textView.setText(timerOrAution + "0" + myhour + ":0" + myminute + ":0" + mysecond);
				}else {
					textView.setText(timerOrAution + "0" + myhour + ":0" + myminute + ":" + mysecond);
				}
			}else {
				textView.setText(timerOrAution + "0" + myhour + ":" + myminute + ":" + mysecond);
				if (mysecond.toString().length() == 1) {
					textView.setText(timerOrAution + "0" + myhour + ":" + myminute + ":0" + mysecond);
				}else {
					textView.setText(timerOrAution + "0" + myhour + ":" + myminute + ":" + mysecond);
				}
			}
		}else {
			textView.setText(timerOrAution + myhour + ":" + myminute + ":" + mysecond);
			if (myminute.toString().length() == 1) {
				textView.setText(timerOrAution + myhour + ":0" + myminute + ":" + mysecond);
				if (mysecond.toString().length() == 1) {
					textView.setText(timerOrAution + myhour + ":0" + myminute + ":0" + mysecond);
				}else {
					textView.setText(timerOrAution + myhour + ":0" + myminute + ":" + mysecond);
				}
			}else {
				textView.setText(timerOrAution + myhour + ":" + myminute + ":" + mysecond);
				if (mysecond.toString().length() == 1) {
					textView.setText(timerOrAution + myhour + ":" + myminute + ":0" + mysecond);
				}else {
					textView.setText(timerOrAution + myhour + ":" + myminute + ":" + mysecond);
				}
			}
		}
	}
}
