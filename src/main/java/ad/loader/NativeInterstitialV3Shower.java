package ad.loader;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

/**
 * Style 3 of the native interstitials, for both its left and right layouts.
 */
final class NativeInterstitialV3Shower {

    private NativeInterstitialV3Shower() {
    }

    static void showNativeInterstitialV3(Activity activity, SelfRenderAdContainer adContainer) {
        NativeInterstitialStyle.apply(activity, adContainer, R.mipmap.native_inters_v3_bg,
                R.mipmap.native_inters_v3_gif, R.mipmap.native_inters_v3_caidai, R.mipmap.native_inters_v3_cta);
    }
}
