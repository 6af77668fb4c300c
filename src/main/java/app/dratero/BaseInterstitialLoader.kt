package app.dratero

import com.obvavo.ads.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * An ad channel that the server sets up for one kind of ad.
 */
data class AdChannelDTO(val adType: AdType)

/**
 * Loader base: one loading flag, the channels set up by [initFactory], and the ad request.
 */
abstract class BaseInterstitialLoader : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    private val loading = AtomicBoolean(false)

    private val channels = CopyOnWriteArrayList<AdChannelDTO>()

    fun isLoadingFlag(): AtomicBoolean = loading

    fun setLoading(loading: Boolean) {
        this.loading.set(loading)
    }

    /** Keeps the channels whose type this loader supports. */
    open fun initFactory(adChannelGameDTOS: List<AdChannelDTO>) {
        val supported = obtainSupportType()
        channels.addAll(adChannelGameDTOS.filter { it.adType in supported })
    }

    /** Succeeds with the request only when a supported channel is set up. */
    fun requestAd(json: String): Result<String> =
        if (channels.isEmpty()) Result.failure(IllegalStateException("no ad channel for ${obtainSupportType().toList()}"))
        else Result.success(json)

    abstract fun obtainSupportType(): Array<AdType>
}
