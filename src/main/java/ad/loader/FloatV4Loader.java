/*
 * Loads the fourth floating-ad layout into its one slot and passes it to the inherited
 * adContainerHolder. Drawing goes through the static showFloatGif, which this class's show() and
 * FloatAdLoader both call for v4 containers.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.ImageUtils;
import app.util.ValueOptional;

public class FloatV4Loader extends FloatAdBase {

    private final ValueOptional slotV4 = ValueOptional.empty();

    public FloatV4Loader(Activity activity, MapWrapper mapWrapper, FloatAdCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void load() {
        // There is one slot and no random pick, so each call reuses the same field.
        slotV4.ifEmptyNotify(this::fillV4)
                .ifPresent(v -> showV4((SelfRenderAdContainer) v))
                .ifEmpty(() -> onV4Failed());
    }

    public static void showFloatGif(Activity activity, SelfRenderAdContainer adContainer) {
        // Plays the v4 background GIF in the view with id self_render_float_ad_gif_view inside the
        // given container. The method is static, so FloatAdLoader can call it without an instance.
        ImageUtils.showGif(activity, R.mipmap.obvavo_ad_float_v4_bg, adContainer.findViewById(R.id.self_render_float_ad_gif_view));
    }

    private void fillV4(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v4));
    }

    private void showV4(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4Failed() {

    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        showFloatGif(activity, adContainer);
    }
}
