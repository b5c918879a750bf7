package com.common.inapp_purchase.utils;

import android.util.Log;

/**
 * Log lines that are written only while DEBUG is set.
 */
public class Logger {

	public static boolean DEBUG = false;

	public static void logInfo(String tag, String message) {
		if (DEBUG) {
			Log.i(tag, message);
		}
	}
}
