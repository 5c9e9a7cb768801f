// Stand-in for the Kuguo push-ad SDK, which no registry serves: it receives and shows no push ads.
package com.kuguo.ad;

import android.content.Context;

public final class KuguoAdsManager {
	private static final KuguoAdsManager INSTANCE = new KuguoAdsManager();

	public static KuguoAdsManager getInstance() {
		return INSTANCE;
	}

	public void receivePushMessage(Context context, boolean enabled) {
	}
}
