// Stand-in for the maker's user-center SDK (not part of this project): what a channel's user
// center does for the game.
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

public interface UserCenter {

    interface PayListener {
        void result(boolean paid, String productId);
    }

    interface ExitListener {
        void result(boolean confirmed);
    }

    interface LoginAdListener {
        void result(boolean success);
    }

    interface SkipListener {
        void onSkip();
    }

    interface UserInfoListener {
        void result(UserInfoData data);
    }

    interface UserSignatureListener {
        void result(Data data);
    }

    void initUserCenter(Application application);

    void doMiPay(Activity activity, int gameId, String customId, int fee, PayListener payListener);

    void doPay(Activity activity, String matId, PayListener l);

    void doGetVerifiedInfo(Activity activity, UserCenterListener l);

    boolean openStoreReviewPage(Activity activity);

    void jumpLeisureSubject();

    void queryPurchases(Activity activity, PayListener listener);

    void exitGame(Activity activity, ExitListener listener);

    void login(Activity activity, LoginAdListener loginListener);

    void login(Activity activity, LoginAdListener loginListener, SkipListener skipListener);

    void getUserInfo(Context context, UserInfoListener listener);

    void getUserSignature(Context context, UserSignatureListener listener);
}
