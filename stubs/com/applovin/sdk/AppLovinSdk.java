// Stand-in for AppLovin's SDK, an ad service that is not rebuilt here: initialising it does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
