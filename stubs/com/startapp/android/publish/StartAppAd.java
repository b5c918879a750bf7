package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad: no ad network is reached; the ad asked for at back is only logged
 * under the tag "Ads".
 */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onBackPressed() {
		Log.i("Ads", "StartApp back interstitial");
	}
}
