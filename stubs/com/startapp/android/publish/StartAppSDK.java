package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's setup: no ad network is reached.
 */
public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
