package com.zenlafen.boot.sdk;

import android.app.Activity;

/**
 * What the game calls on its SDK. The host activities create it and call init; the channel
 * implementation does the rest.
 */
public abstract class LynxSdkBase {

    public interface RewardAdCall {
        void call(boolean success);
    }

    /**
     * Read on every resume of the main activity: the hot-start ad runs only while this is true.
     */
    protected boolean isShowHotSplash = true;

    /**
     * Platform name from assets/ObvavoAdConf.json, set by initPtFlag.
     */
    protected String ptName;

    public abstract void init(Activity activity);

    public abstract void login(boolean z, Runnable action);

    public abstract int getAdPosType(String adPos);

    public abstract String getAdPosValue(String adPos);

    public abstract void openAd(String adPos, RewardAdCall rewardAdCall);

    public abstract void showInterstitialAd(RewardAdCall rewardAdCall);

    public abstract void showRewardVideoAd(RewardAdCall rewardAdCall);

    public abstract void showSplashAd();

    public abstract void showSplashIntersAd();

    public abstract void showNativeAd(int x, int y, int width, int height, float alpha);

    public abstract void closeNativeAd();

    public abstract void showNativeBannerAd(int x, int y, int width, int height, float alpha);

    public abstract void closeNativeBannerAd();

    public abstract void showNativeIconAd(int x, int y, int width, int height, float alpha);

    public abstract void closeNativeIconAd();

    public abstract void showComPauseNativeAd(String insAdPos);

    public abstract void showTimeNativeAd();

    public abstract void showTimeNativeAdTop(int top);

    public abstract void showBanner();

    public abstract void showTopBanner();

    public abstract void closeBanner();

    public abstract void showMoreGame();

    public abstract void showPrivacyPolicy();

    public abstract void showUserAgreement();

    public abstract void showExitGame();
}
