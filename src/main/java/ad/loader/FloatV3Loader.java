/*
 * Loads the third floating-ad layout into its one slot and passes it to the inherited
 * adContainerHolder. Drawing goes through the static showFloatGif, which this class's show() and
 * FloatAdLoader both call for v3 containers.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.ImageUtils;
import app.util.ValueOptional;

public class FloatV3Loader extends FloatAdBase {

    private final ValueOptional slotV3 = ValueOptional.empty();

    public FloatV3Loader(Activity activity, MapWrapper mapWrapper, FloatAdCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void load() {
        // There is one slot and no random pick, so each call reuses the same field.
        slotV3.ifEmptyNotify(this::fillV3)
                .ifPresent(v -> showV3((SelfRenderAdContainer) v))
                .ifEmpty(() -> onV3Failed());
    }

    public static void showFloatGif(Activity activity, SelfRenderAdContainer adContainer) {
        // Plays the v3 background GIF in the view with id self_render_float_ad_gif_view inside the
        // given container. The method is static, so FloatAdLoader can call it without an instance.
        ImageUtils.showGif(activity, R.mipmap.obvavo_ad_float_v3_bg, adContainer.findViewById(R.id.self_render_float_ad_gif_view));
    }

    private void fillV3(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v3));
    }

    private void showV3(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV3Failed() {

    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        showFloatGif(activity, adContainer);
    }
}
