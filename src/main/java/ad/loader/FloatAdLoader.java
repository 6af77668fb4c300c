/*
 * Each load picks one of four floating-ad layouts at random, inflates it into a per-layout slot
 * and hands the container to the inherited adContainerHolder. show() works out which layout a
 * container came from by checking it against the slots, then passes it to the matching
 * FloatVnLoader's static GIF routine. load() and show() are overrides of FloatAdBase, which
 * decides when they run.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.RandomUtils;
import app.util.ValueOptional;

public class FloatAdLoader extends FloatAdBase {

    /**
     * One container per layout variant. These fields outlive a single load call, so a container
     * stored by one load is still here when show() runs or when a later load draws the same index.
     */
    private final ValueOptional slotV1 = ValueOptional.empty();
    private final ValueOptional slotV2 = ValueOptional.empty();
    private final ValueOptional slotV3 = ValueOptional.empty();
    private final ValueOptional slotV4 = ValueOptional.empty();

    public FloatAdLoader(Activity activity, MapWrapper mapWrapper, FloatAdCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        // Matching uses reference identity, not equals. Only the exact object stored in a slot
        // selects its variant, and a container held by no slot falls through every branch, so
        // nothing is drawn.
        if (slotV1.isPresent() && slotV1.get() == adContainer) {
            FloatV1Loader.showFloatGif(activity, adContainer);
        } else if (slotV2.isPresent() && slotV2.get() == adContainer) {
            FloatV2Loader.showFloatGif(activity, adContainer);
        } else if (slotV3.isPresent() && slotV3.get() == adContainer) {
            FloatV3Loader.showFloatGif(activity, adContainer);
        } else if (slotV4.isPresent() && slotV4.get() == adContainer) {
            FloatV4Loader.showFloatGif(activity, adContainer);
        }
    }

    @Override
    protected void load() {
        // nextInt(4) yields 0 to 3 with equal odds. For example, 2 selects slotV3 and inflates
        // self_render_float_ad_v3, and show() later routes that container to FloatV3Loader.
        int nextIndex = RandomUtils.RANDOM.nextInt(4);
        switch (nextIndex) {
            case 0:
                // fillV1 receives the slot itself and writes the inflated container into it. A
                // present value then goes to showV1, and onV1Failed is the branch for a slot that
                // is still empty.
                slotV1.ifEmptyNotify(this::fillV1)
                        .ifPresent(v -> showV1((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV1Failed());
                break;
            case 1:
                slotV2.ifEmptyNotify(this::fillV2)
                        .ifPresent(v -> showV2((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV2Failed());
                break;
            case 2:
                slotV3.ifEmptyNotify(this::fillV3)
                        .ifPresent(v -> showV3((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV3Failed());
                break;
            case 3:
                slotV4.ifEmptyNotify(this::fillV4)
                        .ifPresent(v -> showV4((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV4Failed());
                break;
        }
    }

    private void fillV1(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v1));
    }

    private void showV1(SelfRenderAdContainer adContainer) {
        // The slot keeps its own reference for the identity check in show(). This call puts the
        // same object into the base class's holder.
        adContainerHolder.withValue(adContainer);
    }

    private static void onV1Failed() {

    }

    private void fillV2(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v2));
    }

    private void showV2(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV2Failed() {

    }

    private void fillV3(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v3));
    }

    private void showV3(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV3Failed() {

    }

    private void fillV4(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.self_render_float_ad_v4));
    }

    private void showV4(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4Failed() {

    }
}
