// Stand-in for StartApp's interstitial, an ad service that is not rebuilt here: no ad is ever ready.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public boolean isReady() {
		return false;
	}

	/**
	 * Fetches nothing, unlike the real loadAd.
	 */
	public void loadAd() {
	}

	public void showAd() {
	}
}
