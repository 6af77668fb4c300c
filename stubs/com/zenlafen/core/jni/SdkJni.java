// Stand-in for the game's native library (not part of this project): keeps the platform name that
// the native call would take.
package com.zenlafen.core.jni;

import android.util.Log;

public final class SdkJni {

    private static volatile String sPtName;

    private SdkJni() {
    }

    public static void j2c_setPtName(String name) {
        sPtName = name;
        Log.d("SdkJni", "j2c_setPtName " + name);
    }
}
