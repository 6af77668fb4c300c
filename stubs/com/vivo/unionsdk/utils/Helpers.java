// Stand-in for the vivo union SDK (not part of this project): the app's version name.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Helpers {

    private Helpers() {
    }

    public static String formatPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
