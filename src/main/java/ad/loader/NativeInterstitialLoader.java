/*
 * Each load picks one of eight native interstitial layouts at random: four visual versions, each
 * with a left and a right variant. It inflates the chosen layout into its own slot and hands the
 * container to the inherited adContainerHolder. show() finds the version by checking the container
 * against both slots of each version. Left and right of one version then go to the same static
 * drawing routine, so the variant changes only the inflated layout.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.DrateRoCallback;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.RandomUtils;
import app.util.ValueOptional;

public class NativeInterstitialLoader extends NativeInterstitialBase {

    /**
     * Eight slots, one per layout. They are paired by version so that show() can map either side
     * of a pair to the same drawing routine. Being fields, they keep their containers across load
     * calls.
     */
    private final ValueOptional slotV1Left = ValueOptional.empty();
    private final ValueOptional slotV1Right = ValueOptional.empty();
    private final ValueOptional slotV2Left = ValueOptional.empty();
    private final ValueOptional slotV2Right = ValueOptional.empty();
    private final ValueOptional slotV3Left = ValueOptional.empty();
    private final ValueOptional slotV3Right = ValueOptional.empty();
    private final ValueOptional slotV4Left = ValueOptional.empty();
    private final ValueOptional slotV4Right = ValueOptional.empty();

    public NativeInterstitialLoader(Activity activity, MapWrapper mapWrapper, DrateRoCallback exposedCallback) {
        super(activity, mapWrapper, exposedCallback);
    }

    @Override
    protected void show(SelfRenderAdContainer adContainer) {
        // Each check compares references with ==, and a slot only takes part once it is present. A
        // container that sits in no slot matches none of the four branches and is not drawn.
        if ((slotV1Left.isPresent() && slotV1Left.get() == adContainer)
                || (slotV1Right.isPresent() && slotV1Right.get() == adContainer)) {
            NativeInterstitialV1Shower.showNativeInterstitialV1(activity, adContainer);
        } else if ((slotV2Left.isPresent() && slotV2Left.get() == adContainer)
                || (slotV2Right.isPresent() && slotV2Right.get() == adContainer)) {
            NativeInterstitialV2Shower.showNativeInterstitialV2(activity, adContainer);
        } else if ((slotV3Left.isPresent() && slotV3Left.get() == adContainer)
                || (slotV3Right.isPresent() && slotV3Right.get() == adContainer)) {
            NativeInterstitialV3Shower.showNativeInterstitialV3(activity, adContainer);
        } else if ((slotV4Left.isPresent() && slotV4Left.get() == adContainer)
                || (slotV4Right.isPresent() && slotV4Right.get() == adContainer)) {
            // Version 4 is drawn by NativeInterstitialV4Loader's static method, which that class's
            // own show() also uses. A change to that method affects both loaders.
            NativeInterstitialV4Loader.showNativeInterstitialV4(activity, adContainer);
        }
    }

    @Override
    protected void load() {
        // nextInt(8) gives 0 to 7 with equal odds, and even indexes pick the left layout while odd
        // ones pick the right. For example, 5 selects slotV3Right and native_inters_v3_right, and
        // show() later routes that container to NativeInterstitialV3Shower.
        int nextIndex = RandomUtils.RANDOM.nextInt(8);
        switch (nextIndex) {
            case 0:
                // The fill method receives the slot itself and writes the inflated container into
                // it. A present value then goes to the matching show method, and the failed
                // handler is the branch for a slot left empty.
                slotV1Left.ifEmptyNotify(this::fillV1Left)
                        .ifPresent(v -> showV1Left((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV1LeftFailed());
                break;
            case 1:
                slotV1Right.ifEmptyNotify(this::fillV1Right)
                        .ifPresent(v -> showV1Right((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV1RightFailed());
                break;
            case 2:
                slotV2Left.ifEmptyNotify(this::fillV2Left)
                        .ifPresent(v -> showV2Left((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV2LeftFailed());
                break;
            case 3:
                slotV2Right.ifEmptyNotify(this::fillV2Right)
                        .ifPresent(v -> showV2Right((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV2RightFailed());
                break;
            case 4:
                slotV3Left.ifEmptyNotify(this::fillV3Left)
                        .ifPresent(v -> showV3Left((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV3LeftFailed());
                break;
            case 5:
                slotV3Right.ifEmptyNotify(this::fillV3Right)
                        .ifPresent(v -> showV3Right((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV3RightFailed());
                break;
            case 6:
                slotV4Left.ifEmptyNotify(this::fillV4Left)
                        .ifPresent(v -> showV4Left((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV4LeftFailed());
                break;
            case 7:
                slotV4Right.ifEmptyNotify(this::fillV4Right)
                        .ifPresent(v -> showV4Right((SelfRenderAdContainer) v))
                        .ifEmpty(() -> onV4RightFailed());
                break;
        }
    }

    private void fillV1Left(ValueOptional v) {
        // inflateAdContainer comes from the base class. Its result is stored straight in the slot
        // so show() can recognise this exact object later.
        v.withValue(inflateAdContainer(R.layout.native_inters_v1_left));
    }

    private void showV1Left(SelfRenderAdContainer adContainer) {
        // The slot keeps its reference for the identity check in show(). This call puts the same
        // container into the inherited holder.
        adContainerHolder.withValue(adContainer);
    }

    private static void onV1LeftFailed() {

    }

    private void fillV1Right(ValueOptional v) {
        // The right variant shares version 1's drawing routine in show() and differs only in this
        // layout.
        v.withValue(inflateAdContainer(R.layout.native_inters_v1_right));
    }

    private void showV1Right(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV1RightFailed() {

    }

    private void fillV2Left(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v2_left));
    }

    private void showV2Left(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV2LeftFailed() {

    }

    private void fillV2Right(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v2_right));
    }

    private void showV2Right(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV2RightFailed() {

    }

    private void fillV3Left(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v3_left));
    }

    private void showV3Left(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV3LeftFailed() {

    }

    private void fillV3Right(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v3_right));
    }

    private void showV3Right(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV3RightFailed() {

    }

    private void fillV4Left(ValueOptional v) {
        v.withValue(inflateAdContainer(R.layout.native_inters_v4_left));
    }

    private void showV4Left(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4LeftFailed() {

    }

    private void fillV4Right(ValueOptional v) {
        // The last of the eight layouts, reached only when nextIndex is 7.
        v.withValue(inflateAdContainer(R.layout.native_inters_v4_right));
    }

    private void showV4Right(SelfRenderAdContainer adContainer) {
        adContainerHolder.withValue(adContainer);
    }

    private static void onV4RightFailed() {

    }

}
