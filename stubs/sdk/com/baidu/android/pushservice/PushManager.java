/* Stand-in for the Baidu push SDK's PushManager (a push service, not rebuilt): keeps the tags set for
 * this device in memory; getTags() lets tests read them. */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {
	private static final Set<String> tags = new LinkedHashSet<String>();

	public static synchronized void setTags(Context context, List<String> tagList) {
		// Kept in memory only, whereas the SDK sends the tags to its push server.
		tags.addAll(tagList);
	}

	public static synchronized void delTags(Context context, List<String> tagList) {
		tags.removeAll(tagList);
	}

	public static synchronized Set<String> getTags() {
		return new LinkedHashSet<String>(tags);
	}
}
