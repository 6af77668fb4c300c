/*
 * Hosts a Unity player as the whole content of an activity, forwarding lifecycle, memory, focus
 * and input events to it. onCreate first creates and initializes the channel SDK, then builds the
 * player with this activity as its lifecycle listener, after letting subclasses rewrite the unity
 * command-line extra. The back key is routed to the SDK's exit flow. The remaining protected
 * methods are empty hooks for subclasses, and requestPermissionsResult is called with true at the
 * end of onCreate.
 */
package com.zenlafen.boot.overwrite.normal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.zenlafen.boot.sdk.LynxSdkBase;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class LynxBaseActivity extends Activity implements IUnityPlayerLifecycleEvents
{
    protected UnityPlayer mUnityPlayer;
    protected LynxSdkBase lynxSdk = null;

    public LynxBaseActivity()
    {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // The SDK is set up before anything else; onKeyDown relies on lynxSdk being non-null.
        lynxSdk = new LynxSdkChannel();
        lynxSdk.init(this);

        // requestWindowFeature must run before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The subclass hook may rewrite the unity extra, and the result is put back into the
        // intent before the player is constructed.
        String cmdLine = this.updateUnityCommandLineArguments(this.getIntent().getStringExtra("unity"));
        this.getIntent().putExtra("unity", cmdLine);
        this.mUnityPlayer = new UnityPlayer(this, this);
        this.setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();

        // Reports success to the hook unconditionally; no permission request is made here.
        requestPermissionsResult(true);
    }

    protected void onDestroy() {
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back key-down is consumed and starts the exit flow; other keys go to the default
        // handling.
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
        this.setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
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
        // Other levels are not passed on to the player.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events are injected here; key-up events reach the player through
        // onKeyUp.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE?this.mUnityPlayer.injectEvent(event):super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * The player quitting ends the whole process, while unloading only sends the task to the
     * background.
     */
    public void onUnityPlayerQuitted() {
        Process.killProcess(Process.myPid());
    }

    public void onUnityPlayerUnloaded() {
        this.moveTaskToBack(true);
    }

    protected void showColdStartSplashAd() {}

    protected void hideObvavoLogoPage(boolean hide) {}

    protected void requestPermissionsResult(boolean isSucc) {}

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
