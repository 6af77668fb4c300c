/*
 * Loads only version 4 of the native interstitial, choosing its left or right layout at random on
 * each load. The chosen container goes to the inherited adContainerHolder. The static
 * showNativeInterstitialV4 fills the container's background, decoration images and call-to-action
 * view, and both this class's show() and NativeInterstitialLoader call it.
 */
package ad.loader;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.DrateRoCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.ImageUtils;
import app.util.RandomUtils;
import app.util.ValueOptional;

public class NativeInterstitialV4Loader extends NativeInterstitialBase {

    /**
     * One slot per side. As fields, they keep a container stored by one load for later calls that
     * land on the same side.
     */
    private final ValueOptional slotV4Left = ValueOptional.empty();
    private final ValueOptional slotV4Right = ValueOptional.empty();

    public NativeInterstitialV4Loader(Activity activity, MapWrapper mapWrapper, DrateRoCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void load() {
        // nextBoolean gives roughly even odds: true fills and uses the left slot, false the right.
        // Both sides are drawn the same way by show().
        if (RandomUtils.RANDOM.nextBoolean()) {
            slotV4Left.ifEmptyNotify(this::fillV4Left)
                    .ifPresent(v -> showV4Left((SelfRenderAdContainer) v))
                    .ifEmpty(() -> onV4LeftFailed());
        } else {
            slotV4Right.ifEmptyNotify(this::fillV4Right)
                    .ifPresent(v -> showV4Right((SelfRenderAdContainer) v))
                    .ifEmpty(() -> onV4RightFailed());
        }
    }

    /**
     * Applies the same images whatever the side, looking each target view up by id inside the
     * given container. It is static, so NativeInterstitialLoader can draw version 4 containers
     * without creating this class.
     */
    public static void showNativeInterstitialV4(Activity activity, SelfRenderAdContainer adContainer) {
        // 背景
        ImageUtils.showImage(activity, R.mipmap.native_inters_v4_bg, adContainer.findViewById(R.id.native_inters_bg), false);
        ImageUtils.showImage(activity, R.mipmap.native_inters_v4_longzhou_hong, adContainer.findViewById(R.id.native_inters_gif), false);
        ImageUtils.showImage(activity, R.mipmap.native_inters_v4_caidai, adContainer.findViewById(R.id.native_inter_gif_caidai), false);
        // cta
        View ctaView = adContainer.findViewById(R.id.native_inters_cta);
        // The background is only set when the layout contains a view with id native_inters_cta;
        // without one this step is skipped.
        if (ctaView != null) {
            ctaView.setBackgroundResource(R.mipmap.native_inters_v4_cta);
        }
    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        // Left and right containers are not told apart here, since both layouts are drawn by the
        // same routine.
        showNativeInterstitialV4(activity, adContainer);
    }

    private void fillV4Left(ValueOptional v) {
        // The inflated container is written into the slot that was passed in, which is slotV4Left
        // when called from load().
        v.withValue(inflateAdContainer(R.layout.native_inters_v4_left));
    }

    private void showV4Left(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4LeftFailed() {

    }

    private void fillV4Right(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v4_right));
    }

    private void showV4Right(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4RightFailed() {

    }
}
