/*
 * Connects the base channel's ad, login and menu calls to an external ad and user-center library,
 * and runs all of them against one main Activity that init stores. init must run first. It sets
 * that activity, creates the hot-start strategy control, registers lifecycle callbacks that switch
 * the library between foreground and background and may show a hot-start ad on resume, reads the
 * platform name from an asset JSON, and prepares the ad manager. login then starts the login flow
 * and, two seconds later, initialises ads once. Ad position codes are looked up in the synced ad
 * config, and a single scheduled thread drives the repeating native icon and banner refreshes.
 */
package com.zenlafen.boot.sdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obvavo.ads.AdManager;
import com.obvavo.ads.IntersAdRequest;
import com.obvavo.ads.NativeAdStyle;
import com.obvavo.ads.R;
import com.obvavo.ads.core.conf.AdControlDTO;
import com.obvavo.ads.core.conf.ObvavoAdJsonConf;
import com.obvavo.ads.factory3.HotStartStrategyControl;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.ads.factory3.NativeAdFactory;
import com.obvavo.ads.factory3.NativeIconAdFactory;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AppTool;
import com.obvavo.floatView.FloatMenuManager;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterListenerDefaults;
import com.obvavo.user.UserCenterManager;
import com.obvavo.user.result.Result;
import com.zenlafen.boot.sdk.LynxSdkBase;
import com.zenlafen.boot.utils.Logger;
import com.zenlafen.boot.utils.ReflectionUtil;
import com.zenlafen.boot.utils.ThreadUtil;
import com.zenlafen.core.jni.SdkJni;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LynxSdkChannel extends LynxSdkBase {

    /**
     * Created in init and null before that, so the resume and destroy callbacks check for null
     * before using it. The destroy callback calls unAttach on it.
     */
    @Nullable
    private HotStartStrategyControl control = null;

    /**
     * Guards initAd so that AdManager.initAd runs at most once on this instance, however many
     * times login schedules it.
     */
    private boolean initFlag = false;

    /**
     * Set by init. Every ad, login and dialog call below passes this activity, so calls made
     * before init hand null to the library.
     */
    private Activity mainActivity = null;

    /**
     * Holds the most recent ad position code that had a config entry, as seen by getAdPosType or
     * openAd.
     */
    private String cAdPos = "";

    /**
     * True from the start of showInterstitialAd until one of its close or fail callbacks runs. A
     * second call in that window returns at once and never invokes its own callback.
     */
    private boolean isInsShowing = false;

    private boolean isSplashShowing = false;

    /**
     * Makes showTimeNativeAdPos schedule its timers only once per instance. The flag is set before
     * the config is read, so an empty config still blocks every later call.
     */
    private boolean isRegisterTimeNative = false;

    // The one thread that runs this channel's timers; released when the main activity is
    // destroyed.
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    /**
     * Only login calls this, through a 2000 ms delayed post, so ads are initialised even if the
     * login attempt is still pending or has failed.
     */
    private void initAd() {
        if (initFlag) {
            return;
        }
        initFlag = true;

        AdManager.Companion.getInstance().initAd(mainActivity);
    }

    /**
     * Success and skip both report an event and run action on the UI thread. Failure never runs
     * action directly. Instead it shows a dialog whose retry button calls startLogin again with
     * the same action, so action runs only once some retry succeeds or is skipped.
     */
    private void startLogin(Runnable action) {
        Logger.d("startLogin 1");
        Logger.d("startLogin 2");
        UserCenterManager.getInstance().doLogin(mainActivity, new UserCenterListener() {
            @Override
            public void onSuccess(int i, Result result) {
                Logger.d("startLogin 3");
                ReportEventFactory.make().onEvent("loginSuccess");
                ThreadUtil.runOnUiThread(() -> {
                    Logger.d("startLogin onSuccess~~~~~");
                    action.run();
                });
            }

            @Override
            public void onFailed(int i, Result result) {
                Logger.d("startLogin 4");
                ReportEventFactory.make().onEvent("loginFailed", result.toJson());
                // The exit button ends the whole game process, so this dialog offers no way to
                // continue without logging in.
                DialogTool.showLyDialog(mainActivity, R.layout.dialog_login_fail)
                        .setClickListen(R.id.re_call, ((dialog, view) -> {
                            dialog.dismiss();
                            startLogin(action);
                        }))
                        .setClickListen(R.id.exit_game, (dialog, view) -> {
                            AppTool.exitGameProcess(mainActivity);
                        });
            }

            @Override
            public void onSkip(int i, Result result) {
                Logger.d("startLogin 5");
                // The library's default skip handling runs first, and after that a skip is treated
                // exactly like a success.
                UserCenterListenerDefaults.onSkip(this, i, result);
                ReportEventFactory.make().onEvent("loginSkip");
                ThreadUtil.runOnUiThread(() -> {
                    Logger.d("startLogin onSuccess~~~~~");
                    action.run();
                });
            }
        });
    }

    /**
     * Positions and sizes are in thousandths of the screen and are truncated to whole pixels. Note
     * that the third argument is the top offset and the fourth is the left offset. On a 1080x1920
     * screen, (y=50, x=500, w=200, h=200) gives width 216, height 384, topMargin 96 and leftMargin
     * 540.
     */
    FrameLayout.LayoutParams calculateLayoutParams(int screenWidth, int screenHeight, int y, int x, int viewWidth, int viewHeight) {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.width = (int) (screenWidth * (viewWidth / 1000f));
        layoutParams.height = (int) (screenHeight * (viewHeight / 1000f));

        layoutParams.topMargin = (int) (screenHeight * (y / 1000f));
        layoutParams.leftMargin = (int) (screenWidth * (x / 1000f));
        return layoutParams;
    }

    @Override
    public int getAdPosType(String adPos) {
        // Returns the number before the first '+' in the config value, or 0 when the code has no
        // config entry. For example, "1+30" gives 1. A non-numeric type throws
        // NumberFormatException.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readAdControlByCode(adPos);
        if (adControl != null) {
            cAdPos = adPos;

            String val = adControl.getValue();
            Logger.d("getAdPosType val : " + val);
            String[] adData = val.split("\\+");
            return Integer.parseInt(adData[0]);
        }
        return 0;
    }

    @Override
    public String getAdPosValue(String adPos) {
        // Returns the raw "type+..." string, or "" when the code has no config entry.
        // showTimeNativeAdPos treats "" as meaning there is no config.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readAdControlByCode(adPos);
        if (adControl != null) {

            String val = adControl.getValue();

            Logger.d("getAdPosValue val : " + val);

            return val;
        }
        return "";
    }

    @Override
    public void init(Activity activity) {

        // The hot-start control and mainActivity are both assigned before the lifecycle callbacks
        // are registered, because those callbacks read both fields.
        control = new HotStartStrategyControl(activity);

        ThreadUtil.init();

        mainActivity = activity;

        // Assumes the application context is the app's Application object; the cast throws
        // ClassCastException if it is not.
        Application application = (Application) activity.getApplicationContext();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Logger.d("registerActivityLifecycleCallbacks onActivityCreated ");
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Logger.d("registerActivityLifecycleCallbacks onActivityStarted ");
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Logger.d("registerActivityLifecycleCallbacks onActivityResumed ");

                // The callbacks fire for every activity in the app, so only the main activity's
                // own resume drives ad state.
                if (activity != mainActivity) {
                    return;
                }

                // Undoes what onActivityStopped set up: background auto-refresh of the click
                // native ad stops, and the phone state goes back to foreground (false).
                NativeIconAdFactory.Companion.getS_INSTANCE().stopAutoRefreshClickNativeAdInFront();
                ObvavoAdConfSyncManager.Companion.getS_INSTANCE().setPhoneState(false);

                // isShowHotSplash comes from the base class. When it is false, resume only brings
                // the phone state back to the foreground and shows no hot-start ad.
                if (!isShowHotSplash) {
                    return;
                }

                if (control != null) {
                    // Strategy 0 shows the library's hot splash ad, strategy 1 shows the splash
                    // interstitial, and any other value shows nothing on this resume.
                    int action = control.nextStrategy();
                    Logger.d("onActivityResumed " + action);
                    switch (action) {
                        case 0:
                            AdManager.Companion.getInstance().showHotSplash(mainActivity, true);
                            break;
                        case 1:
                            showSplashIntersAd();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                if (activity != mainActivity) {
                    return;
                }

                // When the main activity goes to the background, this starts the background
                // auto-refresh, shows the enter-background ad with no listener, and marks the
                // phone state as background (true).
                NativeIconAdFactory.Companion.getS_INSTANCE().startAutoRefreshClickNativeAdInBackGround(mainActivity);
                NativeIconAdFactory.Companion.getS_INSTANCE().showEnterBackGroundAd(mainActivity, null);

                ObvavoAdConfSyncManager.Companion.getS_INSTANCE().setPhoneState(true);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                if (activity != mainActivity) {
                    return;
                }

                // Cancels every pending and repeating timer. Any later registerTimer call is
                // rejected by the executor with RejectedExecutionException.
                timer.shutdownNow();
                if (control != null) {
                    control.unAttach();
                }
            }
        });

        // Loads the platform name into the JNI layer and the base class before the ad manager is
        // attached and prepared.
        initPtFlag();

        AdManager.Companion.getInstance().attachActivity(mainActivity);
        AdManager.Companion.getInstance().setDelayTime(5000l);
        AdManager.Companion.getInstance().prepare();
        // A float-menu click opens the same page as showMoreGame.
        AdManager.Companion.getInstance().setFloatMenuClickListener(new FloatMenuManager.OnMenuClickListener() {
            @Override
            public void onClick(View view) {
                UserCenterManager.getInstance().jumpLeisureSubject(mainActivity);
            }
        });
    }

    /**
     * Parses ObvavoAdConf.json from the app's assets with Gson and reads "name" from its platform
     * section. The name goes both to native code and to the base field ptName. Any exception is
     * swallowed and leaves ptName unchanged, for example a missing asset, bad JSON, or a name that
     * is not a String (which throws ClassCastException). The stream is closed by
     * try-with-resources.
     */
    public void initPtFlag() {
        try (InputStream jsonStream = AndroidApplication.getApplication().getAssets().open("ObvavoAdConf.json")) {
            Gson gson = new Gson();
            ObvavoAdJsonConf adJsonConf = gson.fromJson(new InputStreamReader(jsonStream), ObvavoAdJsonConf.class);

            Map<String, ?> hashMap = adJsonConf.getPlatformConf();

            // If the key is absent, null is passed to the JNI call and stored in ptName.
            String ptName = (String) hashMap.get("name");

            Logger.d("ptName " + ptName);

            SdkJni.j2c_setPtName(ptName);

            this.ptName = ptName;
        } catch (Exception e) {
        }
    }

    @Override
    public void login(boolean z, Runnable action) {
        // The boolean argument is ignored. Ad initialisation is posted 2000 ms after the login
        // flow starts, whatever the login result.
        startLogin(action);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAd();
            }
        }, 2000);
    }

    @Override
    public void openAd(String adPos, final RewardAdCall rewardAdCall) {
        Logger.d("openAd adPos : " + adPos);
        // rewardAdCall is invoked only by the interstitial or rewarded ad that ends up being
        // shown. A missing entry, type "0", a lost roll, or a type other than 1 or 2 returns with
        // no callback. With "2+30", r=17 shows a rewarded video, while r=45 does nothing.
        AdControlDTO adControl = ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readAdControlByCode(adPos);
        if (adControl != null) {
            cAdPos = adPos;

            String val = adControl.getValue();
            Logger.d("openAd val : " + val);
            String[] adData = val.split("\\+");
            if (adData[0].equals("0")) return;

            // A fresh Random is created for each call, and the roll is redrawn every time.
            Random random = new Random();
            int r = random.nextInt(100);

            // A non-numeric percent throws NumberFormatException after the roll has been made.
            int n = Integer.parseInt(adData[1]);

            Logger.d("casey", "openAd r: " + r + " n: " + n + " id: " + adPos);

            // The value is "type+percent", with type 0 meaning none, 1 an interstitial and 2 a
            // rewarded video. r is drawn from 0..99 and compared with <, so percent n shows n times
            // in 100: 0 never and 100 always. A value with no '+' throws
            // ArrayIndexOutOfBounds once the type is not "0".
            if (r < n) {
                if (adData[0].equals("1")) {
                    showInterstitialAd(rewardAdCall);
                } else if (adData[0].equals("2")) {
                    showRewardVideoAd(rewardAdCall);
                }
            }
        } else {
            Logger.d("adControl is null ");
        }
    }

    /**
     * Tasks share one thread, so a slow action delays every other timer. Once the main activity is
     * destroyed, the executor is shut down and no further timers can be registered.
     */
    public void registerTimer(Runnable action, long time, boolean once) {

        // The action runs on the channel's timer thread, not the UI thread. A repeating task
        // starts at once (delay 0) and then runs every `time` ms.
        if (once) {
            // A one-shot task runs a single time after `time` ms.
            timer.schedule(action, time, TimeUnit.MILLISECONDS);
        } else {
            timer.scheduleAtFixedRate(action, 0, time, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void closeBanner() {
        AdManager.Companion.getInstance().closeBanner(mainActivity);
    }

    /**
     * Each close call targets the same factory that the matching show method uses. NativeAdFactory
     * serves showNativeAd and showNativeAdByStyle, NativeAdExFactory serves showNativeBannerAd,
     * and NativeIconAdFactory serves showNativeIconAd.
     */
    @Override
    public void closeNativeAd() {
        NativeAdFactory.Companion.getS_INSTANCE().closeNativeAd(mainActivity);
    }

    @Override
    public void closeNativeBannerAd() {
        NativeAdExFactory.Companion.getS_INSTANCE().closeNativeAd(mainActivity);
    }

    @Override
    public void closeNativeIconAd() {
        NativeIconAdFactory.Companion.getS_INSTANCE().closeNativeAd(mainActivity);
    }

    @Override
    public void showComPauseNativeAd(String insAdPos) {
        Logger.d(" showComPauseNativeAd ~~~~~~~~~~~");
        showNativeAdByStyle(21, 600, 100, 800, 350);
        registerTimer(new Runnable() {
            @Override
            public void run() {
                Logger.d(" showComPauseNativeAd registerTimer~~~~~~~~~~~");
                closeNativeAd();
                openAd(insAdPos, new RewardAdCall() {
                    @Override
                    public void call(boolean success) {
                        if (success) {
                            // The box (0, 0, 1000, 1000) covers the whole screen.
                            showNativeAdByStyle(25, 0, 0, 1000, 1000);
                        }
                    }
                });
            }
        }, 3000, true);
    }

    @Override
    public void showInterstitialAd(final RewardAdCall rewardAdCall) {
        // This method can also be reached from openAd, which may run on the timer thread when
        // called from showComPauseNativeAd.
        if (isInsShowing) {
            return;
        }
        isInsShowing = true;

        Logger.d("showInterstitialAd 2222~~~~");

        IntersAdRequest adRequest = IntersAdRequest.create(0, null);
        // The library is given two listener sets. For both, a close reports true and a failure
        // reports false, and each one clears isInsShowing so that the next request can run.
        AdManager.Companion.getInstance().showIntersAd(mainActivity, adRequest, new IntersAdFactory.Companion.PubIntersAdListener() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClosed() {
                isInsShowing = false;
                Logger.d("showIntersAd onClosed~~~~");

                if (rewardAdCall != null) {
                    rewardAdCall.call(true);
                }
            }

            @Override
            public void onFailed() {
                isInsShowing = false;
                Logger.d("showIntersAd onFailed~~~~");
                if (rewardAdCall != null) {
                    rewardAdCall.call(false);
                }
            }
        }, new NativeIconAdFactory.Companion.PubNativeAdListener() {
            @Override
            public void onClosed() {
                isInsShowing = false;
                Logger.d("showIntersAd onClosed~~~~");
                if (rewardAdCall != null) {
                    rewardAdCall.call(true);
                }
            }

            @Override
            public void onFailed() {
                isInsShowing = false;
                Logger.d("showIntersAd onFailed~~~~");
                if (rewardAdCall != null) {
                    rewardAdCall.call(false);
                }
            }

        });
    }

    @Override
    public void showNativeAd(int x, int y, int width, int height, float alpha) {

        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, x, y, width, height);

        NativeAdFactory.Companion.getS_INSTANCE().loadAndShowNativeAd(mainActivity, layoutParams, 1, null, alpha);
    }

    public void showNativeAdByStyle(int nStyle, int x, int y, int width, int height) {

        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, x, y, width, height);

        NativeAdFactory.Companion.getS_INSTANCE().loadAndShowNativeAdByStyle(mainActivity, layoutParams,
                1, new NativeAdFactory.Companion.PubNativeAdListener() {
                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onFailed() {

                    }
                }, 1.0f, NativeAdStyle.fromId(nStyle, NativeAdStyle.V21));
    }

    @Override
    public void showNativeBannerAd(int x, int y, int width, int height, float alpha) {

        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, x, y, width, height);

        NativeAdExFactory.Companion.getS_INSTANCE().loadAndShowNativeAd(mainActivity, layoutParams, 1, null, alpha);

    }

    @Override
    public void showNativeIconAd(int x, int y, int width, int height, float alpha) {

        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        Logger.d(" screenWidth : " + screenWidth + "  screenHeight : " + screenHeight);

        FrameLayout.LayoutParams layoutParams = calculateLayoutParams(screenWidth, screenHeight, x, y, width, height);

        NativeIconAdFactory.Companion.getS_INSTANCE().loadAndShowNativeIconAd(mainActivity, layoutParams, 1, null, false, alpha);
    }

    @Override
    public void showMoreGame() {
        UserCenterManager.getInstance().jumpLeisureSubject(mainActivity);
    }

    @Override
    public void showPrivacyPolicy() {
        Logger.d(" showPrivacyPolicy~~~~~~~~~~");
        try {
            ReflectionUtil.invokeMethod(mainActivity, "showPrivacyPolicyPage");
        } catch (Exception e) {
            Logger.d(" showPrivacyPolicy " + e.toString());
        }
    }

    @Override
    public void showRewardVideoAd(final RewardAdCall rewardAdCall) {
        Logger.d("showRewardVideoAd~~~");
        RewardAdFactory.Companion.getS_INSTANCE().loadAndroidShowRewardAd(mainActivity, new RewardAdFactory.Companion.PubRewardVideoListener() {
            @Override
            public void onFailed() {
                Logger.d("showRewardVideoAd onFailed ");
                Toast.makeText(mainActivity, "视频未准备好!", Toast.LENGTH_SHORT).show();
                if (rewardAdCall != null) {
                    rewardAdCall.call(false);
                }
            }

            @Override
            public void onReward(boolean watched) {
                Logger.d("showRewardVideoAd onReward ！" + watched);
                if (watched) {
                    if (rewardAdCall != null) {
                        rewardAdCall.call(true);
                    }
                } else {
                    Toast.makeText(mainActivity, "视频未播放完!", Toast.LENGTH_SHORT).show();
                    if (rewardAdCall != null) {
                        rewardAdCall.call(false);
                    }
                }
            }
        });
    }

    @Override
    public void showSplashAd() {

    }

    @Override
    public void showSplashIntersAd() {
        //插屏
        IntersAdRequest adRequest = IntersAdRequest.create(Integer.MAX_VALUE, null);
        AdManager.Companion.getInstance().showIntersAd(mainActivity, adRequest, new IntersAdFactory.Companion.PubIntersAdListener() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClosed() {
                Logger.d("showIntersAd onClosed~~~~");
            }

            @Override
            public void onFailed() {
                Logger.d("showIntersAd onFailed~~~~");

            }
        }, new NativeIconAdFactory.Companion.PubNativeAdListener() {
            @Override
            public void onClosed() {
                Logger.d("showIntersAd onClosed~~~~");
            }

            @Override
            public void onFailed() {
                Logger.d("showIntersAd onFailed~~~~");
            }

        });
    }


    /**
     * The first icon and banner appear at once, because the repeating show timers start with delay
     * 0. All shows and closes then run on the timer thread. Orientation is read once here, so a
     * later rotation does not change the layout.
     */
    public void showTimeNativeAdPos(int top) {
        Logger.d("showTimeNativeAd~~~~~~~~");
        if (isRegisterTimeNative) return;
        isRegisterTimeNative = true;
        // An empty value schedules nothing, but the flag above is already set, so the timed ads
        // stay off for the rest of this instance.
        String val = getAdPosValue("NativeAdAlpha");
        Logger.d("showTimeNativeAd val " + val);
        if (!val.equals("")) {
            // The entry must have three '+' parts. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            String[] adData = val.split("\\+");

            int orientation = mainActivity.getResources().getConfiguration().orientation;

            // "NativeAdAlpha" is "alpha%+iconSeconds+bannerSeconds". "60+30+45" gives alpha 0.6,
            // shows the icon every 30000 ms and closes it 28000 ms after each show, and shows the
            // banner every 45000 ms and closes it 43000 ms after each show.
            float alpha = Float.parseFloat(adData[0]) / 100;
            long closeAdOffset1 = Long.parseLong(adData[1]) * 1000;
            long closeAdOffset2 = Long.parseLong(adData[2]) * 1000;

            // Close timers start closeAdOffset - 2000 ms in and then repeat with the period of
            // their matching show timers, so each refresh first removes the old view. A period
            // of 0 makes scheduleAtFixedRate throw IllegalArgumentException.
            registerTimer(() -> registerTimer(new Runnable() {
                @Override
                public void run() {
                    closeNativeIconAd();
                }
            }, closeAdOffset1, false), closeAdOffset1 - 2000, true);

            registerTimer(new Runnable() {
                @Override
                public void run() {
                    Logger.d("showNativeIconAd~~~~~~~~");
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        showNativeIconAd(300, 100, 100, 100, alpha);
                    } else {
                        showNativeIconAd(500, 50, 200, 200, alpha);
                    }
                }
            }, closeAdOffset1, false);

            registerTimer(() -> registerTimer(new Runnable() {
                @Override
                public void run() {
                    closeNativeBannerAd();
                }
            }, closeAdOffset2, false), closeAdOffset2 - 2000, true);

            registerTimer(new Runnable() {
                @Override
                public void run() {
                    Logger.d("showNativeBannerAd~~~~~~~~");
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // top is passed as showNativeBannerAd's first argument, which
                        // calculateLayoutParams takes as the top offset.
                        showNativeBannerAd(top, 250, 550, 150, 1.0f);
                    } else {
                        showNativeBannerAd(top, 0, 1000, 100, 1.0f);
                    }
                }
            }, closeAdOffset2, false);
        }
    }


    @Override
    public void showTimeNativeAd() {
        showTimeNativeAdPos(0);
    }

    @Override
    public void showTimeNativeAdTop(int top) {
        showTimeNativeAdPos(top);
    }

    @Override
    public void showTopBanner() {
        Logger.d("showTopBanner1~~~");
        // Passes true to the library's top-banner call on the main activity.
        AdManager.Companion.getInstance().showTopBanner(mainActivity, true);
        Logger.d("showTopBanner2~~~");
    }

    @Override
    public void showBanner() {
        AdManager.Companion.getInstance().showBanner(mainActivity);
    }

    @Override
    public void showExitGame() {
        // Shows the library's exit prompt. On confirmation it finishes the main activity and then
        // ends the process with System.exit(0); if the player declines, nothing happens.
        UserCenterManager.getInstance().exitGame(mainActivity, new UserCenter.ExitListener() {
            @Override
            public void result(boolean confirmed) {
                Logger.d("doExit~~~~~~~~");
                if (confirmed) {
                    mainActivity.finish();
                    System.exit(0);
                }
            }
        });
    }

    @Override
    public void showUserAgreement() {
        // Reflection call on the main activity, like showPrivacyPolicy, except that failures are
        // swallowed without logging.
        try {
            ReflectionUtil.invokeMethod(mainActivity, "showUserAgreementPage");
        } catch (Exception e) {
        }
    }

    /**
     * Asks the rewarded-ad factory whether a video is ready for the main activity, without loading
     * or showing anything.
     */
    public boolean rewardAdIsReady() {
        return RewardAdFactory.Companion.getS_INSTANCE().rewardAdIsReady(mainActivity);
    }
}
