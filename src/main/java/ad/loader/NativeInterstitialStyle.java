/*
 * Looks up four views in a container by id and gives them one style's images.
 */
package ad.loader;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.util.ImageUtils;

/**
 * Styles a native interstitial container with one style's images, as
 * NativeInterstitialV4Loader.showNativeInterstitialV4 does for style 4.
 */
final class NativeInterstitialStyle {

    private NativeInterstitialStyle() {
    }

    /**
     * Each of the four views is looked up by id. ImageUtils.showImage skips a view that is
     * missing, and the null check does the same for cta. A layout without one of these views
     * therefore still gets the other three styled.
     */
    static void apply(Activity activity, SelfRenderAdContainer adContainer, int bg, int gif, int caidai, int cta) {
        // Passing false puts the image inside an ImageView rather than behind it; any other kind
        // of view gets it as its background.
        ImageUtils.showImage(activity, bg, adContainer.findViewById(R.id.native_inters_bg), false);
        ImageUtils.showImage(activity, gif, adContainer.findViewById(R.id.native_inters_gif), false);
        ImageUtils.showImage(activity, caidai, adContainer.findViewById(R.id.native_inter_gif_caidai), false);
        View ctaView = adContainer.findViewById(R.id.native_inters_cta);
        if (ctaView != null) {
            ctaView.setBackgroundResource(cta);
        }
    }
}
