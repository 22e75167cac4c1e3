// Stand-in for the helper of a further ad network, an ad service that is not rebuilt here: no ad is ever available.
package gallevex.faceswap;

import android.app.Activity;

public class InterstitialAdHelper {
	public static boolean isAdAvailable() {
		return false;
	}

	public static void prepareAd() {
	}

	public static void showAd(Activity activity) {
	}
}
