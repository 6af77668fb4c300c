/*
 * Checks InterstitialLoader with a callback that only counts failures. setUp installs a list of
 * channels through initFactory and then polls requestAd until it succeeds or two seconds have
 * passed, and its result says whether a supported channel is present. The tests then call loadAd
 * and advance time with idle, using isLoadingFlag to see whether a load is still in progress
 * before and after the five-second mark.
 */
package app.dratero

import android.app.Activity
import com.obvavo.ads.AdType
import helpers.Screen.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** InterstitialLoader: type check, one load at a time, the 5 s wait, initFactory. */
@RunWith(RobolectricTestRunner::class)
class InterstitialLoaderTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var failures = 0
    private val callback = object : InterstitialLoader.AdLoadCallback {
        override fun onFailed() {
            failures++
        }
    }

    /**
     * setUp is an extension function, so it can call the loader's own initFactory and requestAd on
     * the receiver. Each AdType is wrapped in an AdChannelDTO.
     */
    private fun InterstitialLoader.setUp(vararg types: AdType): Boolean {
        initFactory(types.map { AdChannelDTO(it) })
        val end = System.currentTimeMillis() + 2000
        // requestAd returns a Result. Failures are retried every 10 ms until 2000 ms have passed,
        // and the final call decides the return value.
        while (requestAd("{}").isFailure && System.currentTimeMillis() < end) Thread.sleep(10)
        return requestAd("{}").isSuccess
    }

    @Test
    fun loadWithASupportedChannelWaitsFiveSeconds() {
        val loader = InterstitialLoader()
        assertTrue(loader.setUp(AdType.TA_NATIVE_INTERS_AD, AdType.TA_REWARD_VIDEO_AD))
        // With a supported channel installed, requestAd returns the JSON it was given unchanged.
        assertEquals("{\"id\":1}", loader.requestAd("{\"id\":1}").getOrNull())
        loader.loadAd(activity, AdType.TA_NATIVE_INTERS_AD, callback)
        // After 4900 ms the load started by the call above is still running.
        idle(4900)
        assertTrue(loader.isLoadingFlag().get())
        // A second loadAd, given no type and no callback, is made while the first load is still
        // running.
        loader.loadAd(activity)
        idle(200)
        // At 5100 ms in total the flag has been cleared, and no failure has been reported along
        // the way.
        assertFalse(loader.isLoadingFlag().get())
        assertEquals(0, failures)
    }

    @Test
    fun unsupportedTypeIsReportedToTheCallback() {
        val loader = InterstitialLoader()
        // No initFactory has been called here. Asking for the reward video type, which the loader
        // does not accept, reports exactly one failure and does not start a load.
        loader.loadAd(activity, AdType.TA_REWARD_VIDEO_AD, callback)
        idle(0)
        assertEquals(1, failures)
        assertFalse(loader.isLoadingFlag().get())
    }

    @Test
    fun loadWithoutASupportedChannelEndsAtOnce() {
        val loader = InterstitialLoader()
        // A channel list holding only the reward type gives setUp no success. loadAd then ends at
        // once without reporting a failure.
        assertFalse(loader.setUp(AdType.TA_REWARD_VIDEO_AD))
        loader.loadAd(activity, AdType.TA_NATIVE_INTERS_AD, callback)
        idle(0)
        assertFalse(loader.isLoadingFlag().get())
        assertEquals(0, failures)
    }
}
