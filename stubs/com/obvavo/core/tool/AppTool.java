// Stand-in for the maker's core SDK (not part of this project): process checks and the game's exit.
package com.obvavo.core.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class AppTool {

    private AppTool() {
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
