// Stand-in for the maker's billing (not part of this project): nothing is ever paid, so every pay
// and purchase query answers unpaid.
package com.obvavo.user;

import android.app.Activity;

public final class UserCenterDefaults {

    private UserCenterDefaults() {
    }

    public static void doMiPay(UserCenter userCenter, Activity activity, int gameId, String customId, int fee,
                               UserCenter.PayListener payListener) {
        payListener.result(false, customId);
    }

    public static void doPay(UserCenter userCenter, Activity activity, String matId, UserCenter.PayListener l) {
        l.result(false, matId);
    }

    public static void queryPurchases(UserCenter userCenter, Activity activity, UserCenter.PayListener listener) {
        listener.result(false, null);
    }
}
