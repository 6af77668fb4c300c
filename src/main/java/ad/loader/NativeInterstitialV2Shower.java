package ad.loader;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

/**
 * Style 2 of the native interstitials, for both its left and right layouts.
 */
final class NativeInterstitialV2Shower {

    private NativeInterstitialV2Shower() {
    }

    static void showNativeInterstitialV2(Activity activity, SelfRenderAdContainer adContainer) {
        NativeInterstitialStyle.apply(activity, adContainer, R.mipmap.native_inters_v2_bg,
                R.mipmap.native_inters_v2_gif, R.mipmap.native_inters_v2_caidai, R.mipmap.native_inters_v2_cta);
    }
}
