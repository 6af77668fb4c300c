// Stand-in for the maker's core SDK (not part of this project): the manifest's Application, kept
// for static access.
package com.obvavo.core;

import android.app.Application;

public class AndroidApplication extends Application {

    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
