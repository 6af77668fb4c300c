/*
 * Checks several small utilities under Robolectric. The AdLogHub logger chain writes to Logcat
 * only while enabled. The process helpers read a process name by pid, check for the package's own
 * process and compare API levels. AdRequestParams is serialized with Gson to check its JSON
 * fields, DeviceIdCodec must turn its own output back into the original text, and SaveManager
 * keeps a privacy flag, a level and named ints in shared preferences.
 */
package belsarel

import android.app.Activity
import android.content.Context
import android.util.Log
import app.params.AdRequestParams
import belsarel.log.AdLogHub
import belsarel.log.BelsaRelLogger
import belsarel.process.assertPackageProcess
import belsarel.process.isAtLeastPie
import belsarel.process.isSdkAtLeast
import belsarel.process.readProcessName
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ta.utdid2.device.DeviceIdCodec
import com.tools.SaveManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowApplication
import java.util.Base64

/** Log hub, process checks, the ad request, the device id codec and saved preferences. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun logHubWritesThroughItsLoggersOnlyWhileEnabled() {
        // addLogger and setEnabled both return the hub, so calls can be chained. BelsaRelLogger
        // writes under the tag ZTag-BelsaRel.
        AdLogHub.addLogger(BelsaRelLogger()).debug("loaded")
        AdLogHub.error("broken")
        // The warning is given while the hub is disabled, so it must not be logged.
        AdLogHub.setEnabled(false).warn("hidden")
        // The hub is a shared object, so it is enabled again to leave the state as later tests
        // expect it.
        AdLogHub.setEnabled(true)
        val logs = ShadowLog.getLogsForTag("ZTag-BelsaRel")
        // Only the debug and error entries appear, in the order they were logged.
        assertEquals(listOf(Log.DEBUG to "loaded", Log.ERROR to "broken"), logs.map { it.type to it.msg })
    }

    @Test
    fun processNameAndPackageProcessCheck() {
        // The pid of the running JVM gives a process name that contains "java". A pid that has no
        // process gives null.
        assertTrue(readProcessName(ProcessHandle.current().pid().toInt())!!.contains("java"))
        assertNull(readProcessName(Int.MAX_VALUE))
        val context: Context = RuntimeEnvironment.getApplication()
        // In the application's own process the check passes without throwing.
        context.assertPackageProcess()
        ShadowApplication.setProcessName(context.packageName + ":ads")
        // Once the process name has the ":ads" suffix, assertPackageProcess throws a
        // RuntimeException.
        assertTrue(runCatching { context.assertPackageProcess() }.exceptionOrNull() is RuntimeException)
        // This passes only when the tests run at API level 35: at least Pie, at least 35 and below
        // 36.
        assertTrue(isAtLeastPie() && isSdkAtLeast(35) && !isSdkAtLeast(36))
    }

    @Test
    fun nativeExpressRequestJson() {
        val json = Gson().toJsonTree(AdRequestParams.create(427045)).asJsonObject
        val imp = json.getAsJsonArray("imp")[0].asJsonObject
        assertEquals(427045, imp["pid"].asInt)
        val nativeAd = imp.getAsJsonObject("nativeAd")
        // Three template ids are requested, and only the first two come with 700 x 280 asset
        // sizes.
        assertEquals(listOf("1-1", "1-2", "1-4"), nativeAd.getAsJsonArray("template_ids").map { it.asString })
        assertEquals(listOf("1-1:700x280", "1-2:700x280"),
            nativeAd.getAsJsonArray("assets").map { (it as JsonObject).let { a -> "${a["id"].asString}:${a["w"]}x${a["h"]}" } })
        assertEquals("Android", json.getAsJsonObject("device")["os"].asString)
        assertEquals(1, json["secure"].asInt)
        // Each call to create gives the request a new id, so two requests made for the same pid
        // differ.
        assertNotEquals(json["id"], Gson().toJsonTree(AdRequestParams.create(427045)).asJsonObject["id"])
    }

    @Test
    fun deviceIdCodecRoundTripsAndRejectsEmptyOrBadInput() {
        val codec = DeviceIdCodec()
        val base64 = Base64.getEncoder().encodeToString("device-42".toByteArray())
        // encode changes its Base64 input, and decodeBase64 of that output yields the original
        // text "device-42".
        assertNotEquals(base64, codec.encode(base64))
        assertEquals("device-42", codec.decodeBase64(codec.encode(base64)))
        assertNull(codec.decodeBase64(""))
        // Empty input and input too short to decode both give null rather than throwing.
        assertNull(codec.decodeBase64("x"))
    }

    @Test
    fun saveManagerKeepsThePrivacyFlagLevelAndNamedInts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SaveManager is given an activity, and the privacy flag is read directly from that
        // activity's "privacy_file" preferences to confirm where save() writes it.
        val saves = SaveManager().apply { setActivity(activity) }
        val privacy = activity.getSharedPreferences("privacy_file", Context.MODE_PRIVATE)
        // Before anything is saved, the level and named ints read 0 and the privacy flag is false.
        assertEquals(0, saves.getInt())
        assertFalse(privacy.getBoolean("privacy_key", false))
        assertEquals(0, saves.getInt("coins"))
        // save() sets privacy_key to true, setInt(3) sets the level to 3, and setInt with a name
        // writes an int under that name.
        saves.save()
        saves.setInt(3)
        assertTrue(privacy.getBoolean("privacy_key", false))
        assertEquals(3, saves.getInt())
        saves.setInt("coins", 5)
        assertEquals(5, saves.getInt("coins"))
    }
}
