/*
 * Loads the first floating-ad layout and draws it, with no random choice. load() fills its single
 * slot from self_render_float_ad_v1 and stores the container in the inherited adContainerHolder.
 * show() delegates to the static showFloatGif, which FloatAdLoader also calls for this variant.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.ValueOptional;

public class FloatV1Loader extends FloatAdBase {

    private final ValueOptional slotV1 = ValueOptional.empty();

    public FloatV1Loader(Activity activity, MapWrapper mapWrapper, FloatAdCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void load() {
        // Every load goes through the same slot, so a container stored by an earlier call stays
        // held across loads.
        slotV1.ifEmptyNotify(this::fillV1)
                .ifPresent(v -> showV1((SelfRenderAdContainer) v))
                .ifEmpty(() -> onV1Failed());
    }

    public static void showFloatGif(Activity activity, SelfRenderAdContainer adContainer) {
    }

    private void fillV1(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v1));
    }

    private void showV1(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV1Failed() {

    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        showFloatGif(activity, adContainer);
    }
}
