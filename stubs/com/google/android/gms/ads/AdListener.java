package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener: InterstitialAd calls onAdLoaded once its ad has loaded.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
