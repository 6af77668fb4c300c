/*
 * Adapts a channel account SDK to the UserCenter interface. In the main process it first fetches a
 * game-control config that can switch off login and real-name checks, then runs login, real-name
 * lookup, forum jump and exit through that SDK. Work that reads the config or calls the SDK is
 * handed to mInitHost.runWhenReady, and the config callback stores its result before calling
 * mInitHost.cancel(), so any work released by that call sees the new config. Login fills three
 * value holders that getUserInfo and getUserSignature later read; when login is disabled they get
 * placeholder values instead. Payment and purchase queries are delegated to UserCenterDefaults.
 */
package com.obvavo.vivoAdapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvavo.ads.AdScheduler;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AppTool;
import com.obvavo.core.tool.ChannelTool;
import com.obvavo.user.UmengAndTrackingEventReport;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterDefaults;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.Result;
import com.obvavo.user.result.UserInfoData;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.utils.Helpers;

import app.util.CancellableTask;
import app.util.ValueOptional;

@Keep
public class VivoUserCenter implements UserCenter {
    /**
     * Game-control config from the server. It stays null until the request in initUserCenter
     * answers, and while it is null neither login nor real-name checks count as disabled.
     */
    @Nullable
    public static RequestApiService.AddictedSwitchResult sGameControlConf;
    /**
     * Gate for deferred work; the config callback calls cancel() on it after storing the config.
     */
    private final CancellableTask mInitHost = new CancellableTask();
    /**
     * Account name, open id and auth token are filled by a successful SDK login, or set to def
     * when login is disabled; until then they are empty and both getters report null.
     */
    private final ValueOptional mUserNameSafety = ValueOptional.empty();
    private final ValueOptional mOpenIdSafety = ValueOptional.empty();
    private final ValueOptional mAuthTokenSafety = ValueOptional.empty();

    /**
     * True only when a config was received, it has data, and its loginStatus is 0; any other
     * loginStatus, or no config at all, keeps login on.
     */
    public static boolean loginDisable() {
        return sGameControlConf != null
                && sGameControlConf.getData() != null
                && sGameControlConf.getData().loginStatus == 0;
    }

    /**
     * 实名制接口是否关闭
     */
    public static boolean realNameDisabled() {
        // Example: loginStatus 1 with authStatus 0 gives true, and loginStatus 0 gives true
        // whatever authStatus is.
        return loginDisable()
                || (sGameControlConf != null
                    && sGameControlConf.getData() != null
                    && sGameControlConf.getData().authStatus == 0);
    }

    /**
     * 获取当前集成的VUSdk版本号
     */
    public static String obtainVivoUnionSdkVersion() {
        return Helpers.formatPackageVersion(AndroidApplication.getApplication());
    }

    @Override
    public void initUserCenter(Application application) {
        // Only the main process asks for the config, so in other processes this method neither
        // sets sGameControlConf nor calls mInitHost.cancel().
        if (AppTool.isMainProcess(application)) {
            ObvavoAdConfSyncManager.Companion
                    .getSApiService()
                    .obtainChannelGameConf(application.getPackageName(),
                            ChannelTool.getChannel(application, "")
                            , (result) -> {
                                // Stored before cancel() so that work released by cancel already
                                // sees the config.
                                sGameControlConf = result;
                                mInitHost.cancel();
                            });
        }
    }

    @Override
    public void doMiPay(final Activity activity,
                        int gameId,
                        String customId,
                        int fee,
                        final PayListener payListener) {
        UserCenterDefaults.doMiPay(this, activity, gameId, customId, fee, payListener);
    }

    @Override
    public void doPay(Activity activity, String matId, PayListener l) {
        UserCenterDefaults.doPay(this, activity, matId, l);
    }

    @Override
    public void doGetVerifiedInfo(final Activity activity, final UserCenterListener l) {
        mInitHost.runWhenReady(() -> {
            // With real-name checks off, the listener gets a success result carrying 23 and the
            // SDK is not asked.
            if (realNameDisabled()) {
                l.onSuccess(1004, new Result("success", 23));
                return;
            }

            // Request code 1004 is used for every outcome. Verified users give success with their
            // age, unverified users give failed with -1, and a failed query is still reported
            // through onSuccess with the text failed and 1000.
            VivoUnionSDK.getRealNameInfo(activity,new VivoRealNameInfoCallback(){
                @Override
                public void onGetRealNameInfoSucc(boolean isRealName,int age) {
                    if (isRealName){
                        if (l != null)
                            l.onSuccess(1004, new Result("success", age));
                    }else {
                        if (l != null)
                            l.onFailed(1004, new Result("failed", -1));
                    }
                }
                @Override
                public void onGetRealNameInfoFailed() {
                    if (l != null)
                        l.onSuccess(1004, new Result("failed", 1000));
                }
            });
        });
    }

    @Override
    public boolean openStoreReviewPage(Activity activity) {
        // jumpToGameCenter always returns false, so this falls through to the store page opened by
        // jumpToAppStore with a fixed store package.
        boolean jump = jumpToGameCenter(activity,"");
        if (!jump)
            jump = jumpToAppStore(activity,"com.bbk.appstore");
        return jump;
    }

    @Override
    public void jumpLeisureSubject() {
        mInitHost.runWhenReady(() -> VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM));
    }

    @Override
    public void queryPurchases(final Activity activity, final PayListener listener) {
        UserCenterDefaults.queryPurchases(this, activity, listener);
    }

    @Override
    public void exitGame(final Activity activity, final ExitListener listener){
        // Confirming reports true to the listener and then ends the game process; cancelling
        // reports false and leaves the game running.
        mInitHost.runWhenReady(() -> VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                if (listener != null)
                listener.result(true);
                AppTool.exitGameProcess(activity);
            }
            @Override
            public void onExitCancel() {
                if (listener != null)
                listener.result(false);
            }
        }));
    }

    @Override
    public void login(final Activity activity,
                      @NonNull final LoginAdListener loginListener) {
        // Skipping is reported to the caller as a successful login.
        login(activity, loginListener, () -> loginListener.result(true));
    }

    @Override
    public void login(final Activity activity,
                      @NonNull final LoginAdListener loginListener,
                      @NonNull final SkipListener skipListener) {
        mInitHost.runWhenReady(() -> {
            // 回调前设置上报
            final LoginAdListener reportingLoginListener = result -> {
                ReportEventFactory.setReportEvent(new UmengAndTrackingEventReport());
                loginListener.result(result);
            };
            // 跳过前设置上报
            final SkipListener reportingSkipListener = () -> {
                ReportEventFactory.setReportEvent(new UmengAndTrackingEventReport());
                skipListener.onSkip();
            };

            // With login disabled the account holders get placeholder values, so getUserInfo and
            // getUserSignature still return data, and no SDK login is attempted.
            if (loginDisable()) {
                mUserNameSafety.withValue("def");
                mOpenIdSafety.withValue("def");
                mAuthTokenSafety.withValue("def");
                // 不需要任何回调，直接 skip 就好
                reportingSkipListener.onSkip();
                return;
            }

            // Privacy consent is given and the account callback is registered before login is
            // posted, so the callback is in place when login runs.
            VivoUnionSDK.onPrivacyAgreed(activity);
            VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String userName, String openId, String authToken) {
                    mUserNameSafety.withValue(userName);
                    mOpenIdSafety.withValue(openId);
                    mAuthTokenSafety.withValue(authToken);
                    reportingLoginListener.result(true);
                }

                @Override
                public void onVivoAccountLogout(int code) {
                    // Logout and a cancelled login both report failure through the same listener
                    // that a successful login reports to.
                    reportingLoginListener.result(false);
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    reportingLoginListener.result(false);
                }
            });


            // SDK login starts 3000 ms after the callback is registered, posted through the ad
            // scheduler.
            AdScheduler
                    .Companion
                    .getInstance()
                    .postDelayed(3000L, new AdScheduler.Task() {
                        @Override
                        public void run() {
                            VivoUnionSDK.login(activity);
                        }
                    });
        });
    }

    @Override
    public void getUserInfo(Context context,
                            @NonNull final UserInfoListener listener) {
        // Reports the stored account name, or null when neither a login nor the placeholder path
        // has set one.
        mUserNameSafety
                .ifPresent(s -> listener.result(new UserInfoData((String) s)))
                .ifEmpty(() -> listener.result(null));
    }

    @Override
    public void getUserSignature(Context context,
                                 @NonNull final UserSignatureListener listener) {
        // The open id decides presence; the auth token falls back to Def if it is empty while the
        // open id is set.
        mOpenIdSafety
                .ifPresent(s -> listener.result(new Data((String) mAuthTokenSafety.orElse("Def"), (String) s)))
                .ifEmpty(() -> listener.result(null));
    }

    /**
     * Never opens anything; returning false makes openStoreReviewPage use the app store instead.
     */
    public boolean jumpToGameCenter(Activity activity, String gameID) {
        return false;
    }

    public boolean jumpToAppStore(Activity activity, String appID) {
        // When the store package is absent the user sees a toast and false is returned without
        // starting anything.
        boolean install = checkAppInstalled(activity, appID);
        if (!install) {
            Toast.makeText(activity,"您未安装应用商店",Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            Uri uri = new Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", activity.getPackageName())
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(appID);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1. True means the intent started, while ActivityNotFoundException falls
            // through to false.
            activity.startActivityForResult(intent,0x1);
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

    public boolean checkAppInstalled(@NonNull Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
