/*
 * Hosts a Unity player as the activity's whole content, created without a lifecycle listener, and
 * forwards configuration, memory, focus, pause/resume and input events to it. onCreate initializes
 * the channel SDK first, then builds the player, and the back key opens the SDK's exit flow. On
 * destroy the player is quit, and new intents only replace the activity intent. The protected
 * show, hide and permission methods are empty hooks that this class never calls.
 */
package com.zenlafen.boot.overwrite.normal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.zenlafen.boot.sdk.LynxSdkBase;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;
import com.unity3d.player.UnityPlayer;

public class LynxOldBaseActivity extends Activity{

    protected UnityPlayer mUnityPlayer;
    protected LynxSdkBase lynxSdk = null;

    public LynxOldBaseActivity()
    {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // lynxSdk must be set here because onKeyDown calls it for the back key.
        lynxSdk = new LynxSdkChannel();
        lynxSdk.init(this);

        // The feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.mUnityPlayer = new UnityPlayer(this);
        this.setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
    }

    protected void onDestroy() {
        this.mUnityPlayer.quit();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back key-down returns true after starting the exit flow, so the default back handling
        // does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.lynxSdk.showExitGame();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    protected void onNewIntent(Intent intent) {
        // The new intent is stored but not passed on to the player.
        this.setIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
    }

    protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL triggers lowMemory on the player.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_MULTIPLE?this.mUnityPlayer.injectEvent(event):super.dispatchKeyEvent(event);
    }

    /**
     * Every key-up, including back, goes to the player.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    protected void showColdStartSplashAd() {}

    protected void hideObvavoLogoPage(boolean hide) {}

    protected void requestPermissionsResult(boolean isSucc) {}

}
