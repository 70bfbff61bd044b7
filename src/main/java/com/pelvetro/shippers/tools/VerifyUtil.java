/*
 * Registers itself with the SMS provider in the constructor. Each change notification arrives on
 * the main looper and queries the inbox for the newest message dated after construction. It takes
 * the first standalone run of 4 to 6 digits, writes it into the EditText and unregisters.
 */
package com.pelvetro.shippers.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

/**
 * 自动填写短信验证码：监听短信库，收到新短信后取其中 4-6 位数字验证码填入输入框，填入后（或页面关闭后）停止监听。
 * 只看本对象创建之后收到的短信；没有读短信权限时什么也不做。
 */
public class VerifyUtil extends ContentObserver {

	private static final Uri SMS_URI = Uri.parse("content://sms/");
	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
	/**
	 * The lookarounds block matches inside longer digit runs, so an 11-digit phone number yields
	 * nothing, while "code 4821," yields 4821.
	 */
	private static final Pattern CODE = Pattern.compile("(?<![0-9])[0-9]{4,6}(?![0-9])");

	private final Activity activity;
	private final EditText editText;
	private final long since;

	public VerifyUtil(Activity activity, EditText editText) {
		// A main-looper handler, so onChange runs on the UI thread and may touch the EditText.
		super(new Handler(Looper.getMainLooper()));
		this.activity = activity;
		this.editText = editText;
		// Wall-clock milliseconds, compared with the SMS date column in the query.
		this.since = System.currentTimeMillis();
		try {
			// notifyForDescendants is true, so changes under any sms/ sub-path are delivered.
			activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
		} catch (SecurityException e) {
			Log.w("VerifyUtil", "cannot observe SMS", e);
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		if (activity.isFinishing()) {
			// Unregistering here lets the resolver drop its reference to this observer, and
			// through it the closing activity.
			activity.getContentResolver().unregisterContentObserver(this);
			return;
		}
		String code = readNewestCode();
		// When no code is found, the observer stays registered, so a later message gets another
		// try.
		if (code != null) {
			editText.setText(code);
			editText.setSelection(code.length());
			activity.getContentResolver().unregisterContentObserver(this);
		}
	}

	/** 最新一条（创建之后收到的）短信中的验证码，没有则返回 null */
	private String readNewestCode() {
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(SMS_INBOX, new String[] { "body" },
					"date > ?", new String[] { String.valueOf(since) }, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				String body = cursor.getString(0);
				if (body != null) {
					Matcher matcher = CODE.matcher(body);
					if (matcher.find()) {
						return matcher.group();
					}
				}
			}
		} catch (RuntimeException e) {
			// 没有读短信权限或短信库不可用
			Log.w("VerifyUtil", "cannot read SMS", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
