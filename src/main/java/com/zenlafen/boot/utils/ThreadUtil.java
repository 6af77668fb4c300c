/*
 * Runs work on the main thread through one Handler on the main looper. Call init first:
 * postDelayed, and runOnUiThread off the main thread, use that handler.
 */
package com.zenlafen.boot.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public final class ThreadUtil {

    private static volatile Handler sHandler;

    private ThreadUtil() {
    }

    /**
     * The null check keeps the first handler when init is called again.
     */
    public static void init() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the work runs at once, inside this call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
