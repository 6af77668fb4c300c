// Stand-in for the vivo union SDK (not part of this project): sign-in and exit are plain dialogs,
// the real-name answer comes from the fields below, and jumps and privacy consent are logged.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.UUID;

public final class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    /** The stand-in's real-name data. */
    public static boolean sRealName = true;
    public static int sAge = 18;

    private static VivoAccountCallback sAccountCallback;

    private VivoUnionSDK() {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    /** Shows the sign-in dialog; signing in makes a new open id and token. */
    public static void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo")
                .setCancelable(false)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    String openId = UUID.randomUUID().toString();
                    sAccountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
                })
                .setNegativeButton("Cancel", (dialog, which) -> sAccountCallback.onVivoAccountLoginCancel())
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoSucc(sRealName, sRealName ? sAge : 0);
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.d(TAG, "jumpTo " + type);
    }

    public static void onPrivacyAgreed(Activity activity) {
        Log.d(TAG, "onPrivacyAgreed " + activity.getClass().getSimpleName());
    }
}
