// Stand-in for the ad SDK (not part of this project): the native ad styles, by id.
package com.obvavo.ads

enum class NativeAdStyle(val id: Int) {
    V21(21),
    V25(25);

    companion object {
        @JvmStatic
        fun fromId(id: Int, fallback: NativeAdStyle): NativeAdStyle =
            entries.firstOrNull { it.id == id } ?: fallback
    }
}
