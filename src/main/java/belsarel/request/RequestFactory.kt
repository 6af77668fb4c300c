/*
 * Builds a native ad request with a single impression for the given pid, ready for Gson
 * serialization.
 */
package belsarel.request

import java.util.UUID

fun buildRequest(pid: Int): TANativeExpressAdConf {
    // A new random UUID on each call, so no two requests share an id.
    val id = UUID.randomUUID().toString()
    val templateIds = listOf(
        "1-1",
        "1-2",
        "1-4",
    )
    val assets = listOf(
        Assets(
            id = "1-1"
        ),
        Assets(
            id = "1-2"
        ),
    )

    val nativeAdSpec = NativeAd(
        template_ids = templateIds,
        assets = assets
    )

    // Exactly one impression with the fixed id "imp_1", type 1 and bid floor 0; only pid varies
    // between calls.
    val impRequests = listOf(
        Imp(
            id = "imp_1",
            type = 1,
            pid = pid,
            bidfloor = 0,
            nativeAd = nativeAdSpec
        )
    )

    return TANativeExpressAdConf(
        id = id,
        secure = 1,
        imp = impRequests,
        device = Device()
    )
}
