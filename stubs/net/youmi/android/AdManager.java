// Stand-in for the Youmi ad SDK, which no registry serves: init accepts the app's settings and
// contacts no ad server.
package net.youmi.android;

import android.content.Context;

public final class AdManager {
	public static void init(Context context, String appId, String appSecret, int requestInterval,
			boolean testMode) {
	}
}
