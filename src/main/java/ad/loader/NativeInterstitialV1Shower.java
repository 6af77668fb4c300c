package ad.loader;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

/**
 * Style 1 of the native interstitials, for both its left and right layouts.
 */
final class NativeInterstitialV1Shower {

    private NativeInterstitialV1Shower() {
    }

    static void showNativeInterstitialV1(Activity activity, SelfRenderAdContainer adContainer) {
        NativeInterstitialStyle.apply(activity, adContainer, R.mipmap.native_inters_v1_bg,
                R.mipmap.native_inters_v1_gif, R.mipmap.native_inters_v1_caidai, R.mipmap.native_inters_v1_cta);
    }
}
