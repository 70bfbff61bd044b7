/* Stand-in for the Baidu location SDK's LocationClient (a device, not rebuilt): the position comes
 * from the Java system property "shippers.location", "lat,lng,city,address", e.g.
 * "39.915,116.404,北京市,北京市东城区东长安街". Each start() posts one fix to the main looper, which
 * goes to the listeners registered by then; the street is the address after its district (区/县).
 * Without the property there is no fix and nothing is delivered. No repeated fixes are sent
 * whatever the scan span, since tests drain the main looper. stop() drops a fix not yet delivered. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final float RADIUS = 10f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		String value = System.getProperty("shippers.location");
		if (value == null || value.trim().length() == 0) {
			return;
		}
		String[] parts = value.split(",", 4);
		if (parts.length < 4) {
			throw new IllegalArgumentException("shippers.location must be lat,lng,city,address: " + value);
		}
		String address = parts[3].trim();
		// The SDK gets the street from its server; here it is cut from the address, and is the
		// whole address if there is no 区 or 县.
		int districtEnd = Math.max(address.lastIndexOf('区'), address.lastIndexOf('县'));
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()), RADIUS, parts[2].trim(),
				address.substring(districtEnd + 1), address);
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
