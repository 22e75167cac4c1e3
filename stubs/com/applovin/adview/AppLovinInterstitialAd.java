// Stand-in for AppLovin's interstitial, an ad service that is not rebuilt here: no ad is ever ready.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {
	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	/**
	 * Displays nothing, unlike the real call.
	 */
	public static void show(Context context) {
	}
}
