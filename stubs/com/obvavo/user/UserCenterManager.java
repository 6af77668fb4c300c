// Stand-in for the maker's user-center SDK (not part of this project): loads the channel's user
// center (VivoUserCenter) once for the application and hands the game's calls to it.
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;

import com.obvavo.core.AndroidApplication;
import com.obvavo.user.result.Result;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;

public final class UserCenterManager {

    private static UserCenterManager sInstance;

    private final Application application = AndroidApplication.getApplication();
    private final UserCenter userCenter = new VivoUserCenter();

    private UserCenterManager() {
        userCenter.initUserCenter(application);
    }

    public static synchronized UserCenterManager getInstance() {
        if (sInstance == null || sInstance.application != AndroidApplication.getApplication()) {
            sInstance = new UserCenterManager();
        }
        return sInstance;
    }

    public UserCenter getUserCenter() {
        return userCenter;
    }

    public void doLogin(Activity activity, UserCenterListener listener) {
        userCenter.login(activity, success -> {
            if (success) {
                listener.onSuccess(0, new Result("success", 0));
            } else {
                listener.onFailed(-1, new Result("failed", -1));
            }
        }, () -> listener.onSkip(1, new Result("skip", 0)));
    }

    public void jumpLeisureSubject(Activity activity) {
        userCenter.jumpLeisureSubject();
    }

    public void exitGame(Activity activity, UserCenter.ExitListener listener) {
        userCenter.exitGame(activity, listener);
    }
}
