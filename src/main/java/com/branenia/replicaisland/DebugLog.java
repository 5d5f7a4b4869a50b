/*
 * Passes error messages on to Android's log at error level.
 */
package com.branenia.replicaisland;

import android.util.Log;

public final class DebugLog {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
