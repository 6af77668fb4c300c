// Stand-in for the Unity player (not part of this project): a plain view, a solid colour with the
// word "Unity", that logs every call the host activity makes; quit and destroy tell the lifecycle
// listener.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.TextView;

public class UnityPlayer extends TextView {

    private static final String TAG = "UnityPlayer";

    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context) {
        this(context, null);
    }

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setText("Unity");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(55, 71, 79));
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        quitted();
    }

    public void quit() {
        Log.d(TAG, "quit");
        quitted();
    }

    private void quitted() {
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    /**
     * Only logs here, whereas Unity's player passes the low-memory warning on to the game.
     */
    public void lowMemory() {
        Log.d(TAG, "lowMemory");
    }

    public void newIntent(Intent intent) {
        Log.d(TAG, "newIntent " + intent);
    }

    /**
     * Pause and resume only log in this stub, whereas Unity's player pauses and resumes the game
     * itself.
     */
    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }
}
