// Stand-in for the maker's user-center SDK (not part of this project): the default handling of a
// skipped sign-in, which logs it.
package com.obvavo.user;

import android.util.Log;

import com.obvavo.user.result.Result;

public final class UserCenterListenerDefaults {

    private UserCenterListenerDefaults() {
    }

    public static void onSkip(UserCenterListener listener, int code, Result result) {
        Log.d("UserCenter", "login skipped " + code + " " + result.toJson());
    }
}
