package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob interstitial: no ad network is reached. loadAd reports the ad loaded
 * through the main looper, to the listener set by then; show only logs under the tag "Ads".
 */
public class InterstitialAd {

	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", "AdMob interstitial");
	}
}
