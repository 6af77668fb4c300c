/*
 * Checks the two host activities that put the Unity player into their content view. UnityPlayer
 * writes one log line per call it receives, and unityCalls reduces these lines to method names, so
 * each test compares the order in which events reached Unity. sendEvents sends the same set of
 * memory, focus, key, touch, motion and configuration events to either host. LynxBaseActivity also
 * starts its SDK channel, also passes on lifecycle and intent events, and kills the process when
 * destroyed. LynxOldBaseActivity quits the player instead and does not kill the process.
 */
package com.zenlafen.boot.overwrite.normal;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;

import static helpers.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The host activities: SDK start, the Unity player as content, events passed on. */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    private static List<String> unityCalls() {
        // The first word of each message is the name of the Unity method that was called.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
    }

    private static void sendEvents(android.app.Activity activity) {
        // These three memory calls show up as only two lowMemory entries in the expected lists.
        activity.onLowMemory();
        activity.onTrimMemory(10);
        activity.onTrimMemory(15);
        activity.onWindowFocusChanged(true);
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // The key-up, the multi-character key event, the touch and the generic motion event each
        // appear as one injectEvent.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        activity.onConfigurationChanged(new Configuration());
    }

    @Test
    public void appStartShowsUnityWithTheSdkStartedAndPassesEventsOn() {
        ActivityController<LynxBaseActivity> controller = Robolectric.buildActivity(LynxBaseActivity.class).setup();
        LynxBaseActivity activity = controller.get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // lynxSdk can be read directly because this test is in the activity's package. The SDK
        // start writes exactly one SdkJni message.
        assertTrue(activity.lynxSdk instanceof LynxSdkChannel);
        assertEquals(1, ShadowLog.getLogsForTag("SdkJni").size());
        sendEvents(activity);
        // Pause, resume and the new intent are each passed on after the events sent above.
        controller.pause().resume().newIntent(new Intent("again"));
        assertEquals(List.of("resume", "lowMemory", "lowMemory", "windowFocusChanged", "injectEvent", "injectEvent",
                "injectEvent", "injectEvent", "configurationChanged", "pause", "resume", "newIntent"), unityCalls());
        controller.pause().stop().destroy();
        assertTrue(unityCalls().contains("destroy"));
        // Destroying the activity reaches Unity as destroy and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOpensTheExitDialog() {
        LynxBaseActivity activity = Robolectric.buildActivity(LynxBaseActivity.class).setup().get();
        // Back is consumed, so onKeyDown returns true, and the exit dialog is showing 400 ms
        // later.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(400);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The back key is not passed on to Unity as an injected event.
        assertFalse(unityCalls().contains("injectEvent"));
    }

    @Test
    public void olderHostPassesEventsOnWithoutLifecycleEvents() {
        ActivityController<LynxOldBaseActivity> controller = Robolectric.buildActivity(LynxOldBaseActivity.class).setup();
        LynxOldBaseActivity activity = controller.get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        sendEvents(activity);
        controller.newIntent(new Intent("again")).pause().stop().destroy();
        // The older host passes no newIntent, and it ends with pause and quit, without destroy.
        assertEquals(List.of("resume", "lowMemory", "lowMemory", "windowFocusChanged", "injectEvent", "injectEvent",
                "injectEvent", "injectEvent", "configurationChanged", "pause", "quit"), unityCalls());
        // The older host's destroy does not kill the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
