/*
 * Checks VivoUserCenter the way the user-center SDK reaches it, through UserCenterManager, and
 * also calls it directly. The listener and the callbacks all append to answers, so each test
 * compares one ordered list. configured starts a user center, waits 400 ms and then installs a
 * game-control switch with the given login and real-name statuses in the static sGameControlConf.
 * This static state and VivoUnionSDK.sRealName are reset after every test. The tests cover sign-in
 * through the dialog, the skip and default-user paths, real-name answers, the store review page,
 * the forum, pay and exit calls, and the defaults that apply while no config has been loaded.
 */
package com.obvavo.vivoAdapter.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.obvavo.core.net.RequestApiService;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterManager;
import com.obvavo.user.result.Result;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static helpers.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vivo user center as the user-center SDK loads and calls it. */
@RunWith(RobolectricTestRunner.class)
public class VivoUserCenterTest {

    private Activity activity;
    /**
     * Typed as Object because the tests store strings, Booleans and a null in it.
     */
    private final List<Object> answers = new ArrayList<>();

    private final UserCenterListener listener = new UserCenterListener() {
        @Override
        public void onSuccess(int code, Result result) {
            // Only the result's value is appended, so the tests can compare codes such as 0, 18,
            // -1 and 23 as text.
            answers.add("success " + result.getValue());
        }

        @Override
        public void onFailed(int code, Result result) {
            answers.add("failed " + result.getValue());
        }

        @Override
        public void onSkip(int code, Result result) {
            answers.add("skip");
        }
    };

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restore() {
        // Both values are static and would otherwise carry over into the next test.
        VivoUserCenter.sGameControlConf = null;
        VivoUnionSDK.sRealName = true;
    }

    private static VivoUserCenter configured(int loginStatus, int authStatus) {
        VivoUserCenter userCenter = new VivoUserCenter();
        userCenter.initUserCenter(RuntimeEnvironment.getApplication());
        // The 400 ms pass before the switch data is installed, so it is this static config, and
        // not one set during startup, that the test sees.
        idle(400);
        RequestApiService.SwitchData data = new RequestApiService.SwitchData();
        data.loginStatus = loginStatus;
        data.authStatus = authStatus;
        VivoUserCenter.sGameControlConf = new RequestApiService.AddictedSwitchResult(data);
        return userCenter;
    }

    @Test
    public void signInThroughTheUserCenterWaitsForTheGameConfigAndGivesUserInfo() {
        UserCenterManager.getInstance().doLogin(activity, listener);
        VivoUserCenter userCenter = (VivoUserCenter) UserCenterManager.getInstance().getUserCenter();
        // Before sign-in, getUserInfo answers at once with null.
        userCenter.getUserInfo(activity, answers::add);
        assertEquals(1, answers.size());
        assertNull(answers.remove(0));
        idle(3200);
        // At 3200 ms no sign-in dialog is shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(200);
        // By 3400 ms the game config has loaded, login is enabled, and the sign-in dialog has
        // appeared.
        assertNotNull(VivoUserCenter.sGameControlConf);
        assertFalse(VivoUserCenter.loginDisable());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming the dialog reports success with value 0 to the listener given to doLogin.
        assertEquals(List.of("success 0"), answers);
        userCenter.getUserInfo(activity, info -> answers.add(info.getUserName()));
        userCenter.getUserSignature(activity, data -> answers.add(data.getOpenId() + " " + data.getToken()));
        // After sign-in, the user name starts with "vivo_", and the open id and the token each
        // match the 36-character UUID pattern.
        assertTrue(((String) answers.get(1)).startsWith("vivo_"));
        assertTrue(((String) answers.get(2)).matches("[-0-9a-f]{36} [-0-9a-f]{36}"));
        // Exactly one message is logged under VivoUnionSDK during the sign-in flow.
        assertEquals(1, ShadowLog.getLogsForTag("VivoUnionSDK").size());
    }

    @Test
    public void cancelledSignInFails() {
        UserCenterManager.getInstance().doLogin(activity, listener);
        idle(3400);
        // Cancelling the sign-in dialog reports a failure with value -1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(List.of("failed -1"), answers);
    }

    @Test
    public void loginDisabledSkipsWithDefaultUser() {
        // Login status 0 disables login, while real-name status 1 leaves the real-name check
        // enabled.
        VivoUserCenter userCenter = configured(0, 1);
        assertTrue(VivoUserCenter.realNameDisabled());
        userCenter.login(activity, answers::add);
        userCenter.getUserInfo(activity, info -> answers.add(info.getUserName()));
        userCenter.getUserSignature(activity, data -> answers.add(data.getToken() + data.getOpenId()));
        // login answers true at once, and the user info and signature come from a default user
        // whose name, token and open id are all "def".
        assertEquals(List.of(true, "def", "defdef"), answers);
        // Nothing is logged under VivoUnionSDK, so the default-user path never calls into the SDK.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").isEmpty());
    }

    @Test
    public void realNameCheckAnswersFromTheSdkUnlessItIsOff() {
        VivoUserCenter userCenter = configured(1, 1);
        assertFalse(VivoUserCenter.realNameDisabled());
        userCenter.doGetVerifiedInfo(activity, listener);
        VivoUnionSDK.sRealName = false;
        userCenter.doGetVerifiedInfo(activity, listener);
        VivoUserCenter.sGameControlConf.getData().authStatus = 0;
        userCenter.doGetVerifiedInfo(activity, listener);
        // With the check on and the SDK reporting a real name, the answer is 18. If the SDK
        // reports none, the answer is failure -1. Setting authStatus to 0 turns the check off, and
        // the answer becomes 23 whatever the SDK says.
        assertEquals(List.of("success 18", "failed -1", "success 23"), answers);
    }

    @Test
    public void storeReviewPageNeedsTheStore() {
        VivoUserCenter userCenter = new VivoUserCenter();
        // Without the store package the method returns false and shows a toast.
        assertFalse(userCenter.openStoreReviewPage(activity));
        assertEquals("您未安装应用商店", ShadowToast.getTextOfLatestToast());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.bbk.appstore";
        shadowOf(activity.getPackageManager()).installPackage(store);
        // Once the store package is installed, the method returns true and starts a market details
        // intent for this app, aimed at that package.
        assertTrue(userCenter.openStoreReviewPage(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
        assertEquals("com.bbk.appstore", opened.getPackage());
    }

    @Test
    public void forumExitAndPayGoThroughTheSdk() {
        VivoUserCenter userCenter = configured(1, 1);
        userCenter.jumpLeisureSubject();
        // The forum jump is the first message logged under VivoUnionSDK.
        assertEquals("jumpTo FORUM", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
        UserCenter.PayListener pay = (paid, id) -> answers.add(paid + " " + id);
        userCenter.doPay(activity, "gem", pay);
        userCenter.doMiPay(activity, 1, "coins", 600, pay);
        // Pay, the second pay call and the purchase query all answer false, with the product id
        // given or null for the query.
        userCenter.queryPurchases(activity, pay);
        userCenter.exitGame(activity, answers::add);
        // Cancelling the exit dialog reports false and leaves the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        userCenter.exitGame(activity, answers::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming the exit dialog reports true, finishes the activity and kills the process.
        assertEquals(List.of("false gem", "false coins", "false null", false, true), answers);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginAndRealNameAreOnUntilAConfigTurnsThemOff() {
        // In a process whose name has the ":ads" suffix, no game config arrives within 5000 ms,
        // and the login callback and the skip action are never called.
        ShadowApplication.setProcessName(activity.getPackageName() + ":ads");
        VivoUserCenter other = new VivoUserCenter();
        other.initUserCenter(RuntimeEnvironment.getApplication());
        other.login(activity, answers::add, () -> answers.add("skip"));
        idle(5000);
        assertNull(VivoUserCenter.sGameControlConf);
        assertTrue(answers.isEmpty());
        // While no config is present, both login and the real-name check count as enabled.
        assertFalse(VivoUserCenter.loginDisable());
        assertFalse(VivoUserCenter.realNameDisabled());
        // A config with authStatus 0 turns off only the real-name check.
        configured(1, 0);
        assertFalse(VivoUserCenter.loginDisable());
        assertTrue(VivoUserCenter.realNameDisabled());
    }
}
