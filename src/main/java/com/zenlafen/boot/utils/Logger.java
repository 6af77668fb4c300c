/*
 * Writes debug lines to the Android log, under the LynxSdk tag unless a tag is given.
 */
package com.zenlafen.boot.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "LynxSdk";

    private Logger() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
