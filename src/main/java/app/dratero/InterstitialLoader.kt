/*
 * Singleton that loads interstitial ads: loadAd starts a coroutine, and load rejects unsupported
 * ad types, then on the main thread sets a shared loading flag and runs fetchAndLoad under a
 * 5-second timeout. fetchAndLoad sends serialized request params and suspends; only a failed
 * request resumes it, so after a successful request it waits until the timeout.
 */
package app.dratero

import android.app.Activity
import app.params.AdRequestParams
import app.util.resumeSafely
import com.google.gson.Gson
import com.obvavo.ads.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.LazyThreadSafetyMode

class InterstitialLoader : BaseInterstitialLoader() {
    companion object {
        /**
         * 单例模式实现
         */
        val instance: InterstitialLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            InterstitialLoader()
        }
    }

    interface AdLoadCallback {

        /**
         * 广告加载失败时回调
         */
        fun onFailed()
    }


    private suspend fun load(activity: Activity, adType: AdType? = null, callback: AdLoadCallback? = null) {
        // A null adType skips the support check.
        adType?.let { type ->
            val isSupport = obtainSupportType().contains(type)
            if (!isSupport) {
                callback?.onFailed()
                return
            }
        }

        withContext(Dispatchers.Main) {
            // A second call made while loading returns without invoking its callback.
            if (isLoadingFlag().get()) return@withContext
            isLoadingFlag().set(true)
            withTimeoutOrNull(5000L) {
                // The callback is passed as null, so the caller's callback fires only for
                // unsupported types.
                fetchAndLoad(activity, 427045, callback = null)
            }
            // Reached after failure or timeout, so the flag clears within about 5 seconds.
            isLoadingFlag().set(false)
        }
    }

    fun loadAd(activity: Activity, adType: AdType? = null, callback: AdLoadCallback? = null) {
        launch {
            load(activity, adType, callback)
        }
    }

    suspend fun fetchAndLoad(context: Activity, type: Int, callback: AdLoadCallback?): Boolean {
        setLoading(true)
        val paramsString = Gson().toJson(AdRequestParams.create(type))
        val prepareDataResult = requestAd(paramsString)
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                // 成功时不恢复协程，由外层超时结束等待
                prepareDataResult.onSuccess { }
                prepareDataResult.exceptionOrNull()?.let {
                    setLoading(false)
                    continuation.resumeSafely(false)
                }
            }
        }
    }

    override fun initFactory(adChannelGameDTOS: List<AdChannelDTO>) {
        // Returns at once, and the base initialization runs later on the IO dispatcher.
        launch(Dispatchers.IO) {
            super.initFactory(adChannelGameDTOS)
        }
    }



    /**
     * Only this type passes the check in load.
     */
    override fun obtainSupportType(): Array<AdType> {
        return arrayOf(AdType.TA_NATIVE_INTERS_AD)
    }


}
