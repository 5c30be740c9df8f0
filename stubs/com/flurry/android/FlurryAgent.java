/*
 * Only logs calls; the Flurry SDK records and sends analytics.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in fuer das Flurry-Analytics-SDK: schreibt jeden Aufruf ins Log und sendet nichts.
 */
public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void logEvent(String eventId) {
		Log.d(TAG, "logEvent " + eventId);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}
}
