package com.appbrain;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppBrain ad SDK: no ad network is reached; an interstitial asked for is only
 * logged under the tag "Ads".
 */
public class AppBrain {

	private static final AppBrain ADS = new AppBrain();

	public static void init(Context context) {
	}

	public static AppBrain getAds() {
		return ADS;
	}

	public void showInterstitial(Context context) {
		Log.i("Ads", "AppBrain interstitial");
	}
}
