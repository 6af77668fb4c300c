/*
 * Checks the game-facing calls of the LynxSdkChannel that belongs to a running LynxBaseActivity.
 * start builds the activity and reads its private lynxSdk field through reflection. adsReady
 * initializes AdManager, so the ad tests can find their views by tag right away. Login tests move
 * time forward with idle and answer the sign-in or failure dialogs, while ad tests record each
 * boolean result in calls and count matching log lines with logged. The remaining tests cover
 * per-mille placement of native ads, banners, timed and pause ads, the pages opened by name, exit,
 * and the background and hot-start behavior on stop and resume.
 */
package com.zenlafen.boot.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.AdManager;
import com.obvavo.ads.R;
import com.obvavo.ads.factory3.NativeIconAdFactory;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;
import com.zenlafen.boot.overwrite.normal.LynxBaseActivity;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static helpers.Screen.click;
import static helpers.Screen.idle;
import static helpers.Screen.tagged;
import static helpers.Screen.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The game's calls on the SDK of the running main activity. */
@RunWith(RobolectricTestRunner.class)
public class LynxSdkChannelTest {

    private ActivityController<LynxBaseActivity> controller;
    private LynxBaseActivity activity;
    private LynxSdkChannel sdk;
    /**
     * calls holds each boolean that an ad callback reports, in order. actions counts how many
     * times a login action has run.
     */
    private final List<Boolean> calls = new ArrayList<>();
    private int actions;

    /** A game's activity, with the pages that the SDK opens by name. */
    public static class GameActivity extends LynxBaseActivity {
        final List<String> pages = new ArrayList<>();

        public void showPrivacyPolicyPage() {
            pages.add("privacy");
        }

        public void showUserAgreementPage() {
            pages.add("agreement");
        }
    }

    private static LynxSdkChannel sdkOf(LynxBaseActivity activity) throws Exception {
        // This test is not in LynxBaseActivity's package, so the field is read through reflection
        // instead of directly.
        Field field = LynxBaseActivity.class.getDeclaredField("lynxSdk");
        field.setAccessible(true);
        return (LynxSdkChannel) field.get(activity);
    }

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(LynxBaseActivity.class).setup();
        activity = controller.get();
        sdk = sdkOf(activity);
    }

    private void adsReady() {
        // Without this call the ad tests would start before AdManager is ready, as the failure
        // tests below do on purpose.
        AdManager.Companion.getInstance().initAd(activity);
    }

    private static long logged(String tag, String msg) {
        // Counts only messages equal to msg, not ones that merely contain it.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    private static void clickAlert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // idle(0) runs the work that the button click has posted.
        idle(0);
    }

    @Test
    public void loginRunsTheActionAfterSignInAndSetsUpAdsTwoSecondsLater() {
        sdk.login(false, () -> actions++);
        idle(1900);
        // Ads are not ready at 1900 ms, are ready at 2100 ms, and the sign-in dialog is there by
        // 3400 ms.
        assertFalse(AdManager.Companion.getInstance().isReady(activity));
        idle(200);
        assertTrue(AdManager.Companion.getInstance().isReady(activity));
        idle(1300);
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        // Confirming sign-in runs the login action exactly once.
        assertEquals(1, actions);
    }

    @Test
    public void failedLoginOffersRetryThenRunsTheActionOnce() {
        sdk.login(false, () -> actions++);
        idle(3400);
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        Dialog failed = ShadowDialog.getLatestDialog();
        // A cancelled sign-in opens a failure dialog and does not run the action.
        assertTrue(failed.isShowing());
        assertEquals(0, actions);
        failed.findViewById(R.id.re_call).performClick();
        // Retry closes that dialog, and 3100 ms later a new sign-in dialog is waiting. Confirming
        // it runs the action only once, not once per attempt.
        assertFalse(failed.isShowing());
        idle(3100);
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, actions);
    }

    @Test
    public void failedLoginExitEndsTheGame() {
        sdk.login(false, () -> actions++);
        idle(3400);
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_game).performClick();
        // The failure dialog's exit button finishes the activity and kills the process, and the
        // action never runs.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, actions);
    }

    @Test
    public void skippedLoginRunsTheAction() {
        sdk.showMoreGame();
        idle(400);
        RequestApiService.SwitchData off = new RequestApiService.SwitchData();
        // A SwitchData left at its defaults turns login off, so login runs the action at once,
        // with no dialog and no waiting.
        VivoUserCenter.sGameControlConf = new RequestApiService.AddictedSwitchResult(off);
        try {
            sdk.login(false, () -> actions++);
            assertEquals(1, actions);
        } finally {
            // The static config is reset even if the assertion fails, so it cannot reach other
            // tests.
            VivoUserCenter.sGameControlConf = null;
        }
    }

    @Test
    public void adPositionsComeFromTheAdConfiguration() {
        assertEquals(2, sdk.getAdPosType("reward_pos"));
        assertEquals("1+100", sdk.getAdPosValue("inters_pos"));
        // An unknown position gives type 0 and an empty value instead of failing.
        assertEquals(0, sdk.getAdPosType("missing"));
        assertEquals("", sdk.getAdPosValue("missing"));
    }

    @Test
    public void openAdShowsTheKindThatItsPositionNames() {
        adsReady();
        // The kind of ad shown follows the type of the named position: inters_pos opens an
        // interstitial, and reward_pos opens a reward view.
        sdk.openAd("inters_pos", calls::add);
        assertEquals(1, tagged(activity, "Interstitial").size());
        sdk.openAd("reward_pos", calls::add);
        assertEquals(1, tagged(activity, "Reward").size());
    }

    @Test
    public void openAdOfAClosedOrUnknownPositionDoesNothing() {
        adsReady();
        sdk.openAd("closed_pos", calls::add);
        sdk.openAd("missing", calls::add);
        // A closed or unknown position neither calls back nor logs any show.
        assertTrue(calls.isEmpty());
        assertEquals(0, logged("ObvavoAds", "show Interstitial") + logged("ObvavoAds", "show Reward"));
    }

    @Test
    public void oneInterstitialAtATimeAndItsCloseIsReported() {
        adsReady();
        sdk.showInterstitialAd(calls::add);
        // The second call comes while the first interstitial is still open and does nothing, so
        // only one show is logged.
        sdk.showInterstitialAd(calls::add);
        assertEquals(1, logged("ObvavoAds", "show Interstitial"));
        click(tagged(activity, "Interstitial").get(0), "X");
        // Closing with X reports true, and after that a new interstitial can be shown.
        assertEquals(List.of(true), calls);
        sdk.showInterstitialAd(calls::add);
        assertEquals(2, logged("ObvavoAds", "show Interstitial"));
    }

    @Test
    public void interstitialThatFailsIsReportedAndFreesTheNextOne() {
        sdk.showInterstitialAd(calls::add);
        // Before the ads are ready, the interstitial reports false at once.
        assertEquals(List.of(false), calls);
        adsReady();
        sdk.showSplashIntersAd();
        sdk.showInterstitialAd(calls::add);
        // That failure left no interstitial marked as open, so after the splash interstitial the
        // next call shows again, for two logged shows in total.
        assertEquals(2, logged("ObvavoAds", "show Interstitial"));
    }

    @Test
    public void rewardVideoPaysOnlyAFinishedView() {
        adsReady();
        assertTrue(sdk.rewardAdIsReady());
        sdk.showRewardVideoAd(calls::add);
        click(tagged(activity, "Reward").get(0), "Watched");
        sdk.showRewardVideoAd(calls::add);
        click(tagged(activity, "Reward").get(0), "X");
        // Watching to the end reports true, while closing with X reports false and shows the
        // not-finished toast. Both times the reward view is removed.
        assertEquals(List.of(true, false), calls);
        assertEquals("视频未播放完!", ShadowToast.getTextOfLatestToast());
        assertTrue(tagged(activity, "Reward").isEmpty());
    }

    @Test
    public void rewardVideoThatIsNotReadyFails() {
        assertFalse(sdk.rewardAdIsReady());
        // When the reward ad is not ready, it reports false and shows the not-ready toast.
        sdk.showRewardVideoAd(calls::add);
        assertEquals(List.of(false), calls);
        assertEquals("视频未准备好!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdsGoWhereTheirPerMilleCoordinatesPutThemAndClose() {
        adsReady();
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
        // The arguments are top, left, width and height in thousandths of the screen, followed by
        // alpha. On a 1000 x 2000 screen this gives top 200, left 200, width 500 and height 500.
        sdk.showNativeAd(100, 200, 500, 250, 0.5f);
        View ad = tagged(activity, "Native 21").get(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals((int) (screen.heightPixels * 0.1f), params.topMargin);
        assertEquals((int) (screen.widthPixels * 0.2f), params.leftMargin);
        assertEquals((int) (screen.widthPixels * 0.5f), params.width);
        assertEquals((int) (screen.heightPixels * 0.25f), params.height);
        assertEquals(0.5f, ad.getAlpha(), 0f);
        sdk.showNativeBannerAd(0, 0, 1000, 100, 1f);
        sdk.showNativeIconAd(500, 50, 200, 200, 1f);
        sdk.closeNativeAd();
        sdk.closeNativeBannerAd();
        // closeNativeAd and closeNativeBannerAd remove only their own views, and the icon stays
        // until closeNativeIconAd.
        assertTrue(tagged(activity, "Native 21").isEmpty());
        assertTrue(tagged(activity, "Native banner").isEmpty());
        assertEquals(1, tagged(activity, "Icon").size());
        sdk.closeNativeIconAd();
        assertTrue(tagged(activity, "Icon").isEmpty());
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndCloses() {
        adsReady();
        sdk.showBanner();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) tagged(activity, "Banner").get(0).getLayoutParams()).gravity);
        sdk.showTopBanner();
        List<View> banners = tagged(activity, "Banner");
        // showTopBanner replaces the bottom banner, so only one banner remains, now with top
        // gravity.
        assertEquals(1, banners.size());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banners.get(0).getLayoutParams()).gravity);
        sdk.closeBanner();
        assertTrue(tagged(activity, "Banner").isEmpty());
    }

    @Test
    public void timedNativeAdsShowIconAndBannerFromNativeAdAlphaOnceUntilDestroy() throws Exception {
        adsReady();
        sdk.showTimeNativeAd();
        sdk.showTimeNativeAdTop(100);
        assertTrue(within(7000, () -> tagged(activity, "Icon").size() == 1 && tagged(activity, "Native banner").size() == 1));
        // The logged config value "60+5+5" goes with an icon alpha of 0.6.
        assertEquals(0.6f, tagged(activity, "Icon").get(0).getAlpha(), 1e-6f);
        // The native banner's top margin is 0 even though showTimeNativeAdTop was given 100.
        assertEquals(0, ((FrameLayout.LayoutParams) tagged(activity, "Native banner").get(0).getLayoutParams()).topMargin);
        assertEquals(1, logged("LynxSdk", "showTimeNativeAd val 60+5+5"));
        // Closed 2 s before each show of the 5 s period: at 3 s and 8 s, not every 3 s.
        assertTrue(within(7000, () -> tagged(activity, "Icon").isEmpty()));
        assertTrue(within(3000, () -> tagged(activity, "Icon").size() == 1));
        assertFalse(within(1500, () -> tagged(activity, "Icon").isEmpty()));
        controller.pause().stop().destroy();
        long shows = logged("LynxSdk", "showNativeIconAd~~~~~~~~");
        // After destroy, no further icon show is logged within 5.5 s, so the timer stops together
        // with the activity.
        assertFalse(within(5500, () -> logged("LynxSdk", "showNativeIconAd~~~~~~~~") > shows));
    }

    @Test
    public void pauseAdShowsANativeAdThenItsInterstitialThenAFullScreenNativeAd() throws Exception {
        adsReady();
        sdk.showComPauseNativeAd("inters_pos");
        // The pause ad first shows Native 21 at once.
        assertEquals(1, tagged(activity, "Native 21").size());
        assertTrue(within(5000, () -> tagged(activity, "Interstitial").size() == 1));
        // Within 5 s the native ad has been replaced by the position's interstitial.
        assertTrue(tagged(activity, "Native 21").isEmpty());
        click(tagged(activity, "Interstitial").get(0), "X");
        // Closing the interstitial brings up a Native 25 view.
        assertEquals(1, tagged(activity, "Native 25").size());
    }

    @Test
    public void moreGamesOpensTheForumAndMissingPagesAreOnlyLogged() {
        sdk.showMoreGame();
        idle(400);
        assertEquals(1, logged("VivoUnionSDK", "jumpTo FORUM"));
        sdk.showPrivacyPolicy();
        sdk.showUserAgreement();
        // On the base activity the privacy and agreement calls only log the NoSuchMethodException
        // and do not throw.
        assertTrue(ShadowLog.getLogsForTag("LynxSdk").stream().anyMatch(item -> item.msg.startsWith(" showPrivacyPolicy java.lang.NoSuchMethodException")));
    }

    @Test
    public void privacyAndAgreementPagesAreTheGameActivitysOwn() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdkOf(game).showPrivacyPolicy();
        sdkOf(game).showUserAgreement();
        // On an activity that defines them, each page method is called once, in the order of the
        // calls.
        assertEquals(List.of("privacy", "agreement"), game.pages);
    }

    @Test
    public void exitGameCancelledKeepsTheGame() {
        sdk.showExitGame();
        idle(400);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Cancelling keeps the game running, and the SDK logs doExit exactly once.
        assertEquals(1, logged("LynxSdk", "doExit~~~~~~~~"));
    }

    @Test
    public void stopStartsTheBackgroundAdAndResumesRunTheHotStartStrategy() {
        adsReady();
        controller.pause().stop();
        // Stopping the activity turns on background icon refresh and the phone state, and shows
        // the background ad.
        assertTrue(NativeIconAdFactory.Companion.getS_INSTANCE().isRefreshingInBackground());
        assertTrue(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().getPhoneState());
        assertEquals(1, tagged(activity, "Background").size());
        controller.restart().resume();
        assertFalse(NativeIconAdFactory.Companion.getS_INSTANCE().isRefreshingInBackground());
        assertFalse(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().getPhoneState());
        assertTrue(tagged(activity, "Background").isEmpty());
        // The first restart clears all three again and shows the splash ad.
        assertEquals(1, tagged(activity, "Splash").size());
        controller.pause().stop().restart().resume();
        // The second stop and restart shows an interstitial instead of a splash.
        assertEquals(1, tagged(activity, "Interstitial").size());
    }

    @Test
    public void noHotStartWhileHotSplashIsOff() {
        adsReady();
        // With isShowHotSplash off, a restart shows no splash, and both the phone state and
        // background refresh are false afterwards.
        sdk.isShowHotSplash = false;
        controller.pause().stop().restart().resume();
        assertTrue(tagged(activity, "Splash").isEmpty());
        assertFalse(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().getPhoneState());
        assertFalse(NativeIconAdFactory.Companion.getS_INSTANCE().isRefreshingInBackground());
    }

    @Test
    public void platformNameGoesFromTheAdConfigurationToNativeCode() {
        assertEquals("vivo", sdk.ptName);
        // The platform name from the ad configuration is passed to native code once, as the SdkJni
        // log shows.
        assertEquals(1, logged("SdkJni", "j2c_setPtName vivo"));
    }
}
