/* Stand-in for the Baidu map SDK's BitmapDescriptor: an icon for the map, keeping what it was made from (resource id, bitmap or view). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
	final int resourceId;
	final Bitmap bitmap;
	final View view;

	BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
		this.view = view;
	}
}
