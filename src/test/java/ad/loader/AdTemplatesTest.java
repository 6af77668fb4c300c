/*
 * Checks the ad templates under Robolectric by calling loadAndShow on each one and looking at the
 * SelfRenderAdContainer it puts into the activity's content view. One Reports object implements
 * every callback and ad interface a template is given, and it records "shown" or "failed" once per
 * report. showMany repeats the show, requires exactly one container on screen each time and groups
 * the containers by tag, so a layout that comes back must come back as the same instance. clear
 * resets both the content view and the record when a single test moves between templates. image
 * and tags turn what was shown into resource ids and sorted tag sets that can be compared.
 */
package ad.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.DrateRoCallback;
import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad templates, shown through their base's entry as the ad SDK does. */
@RunWith(RobolectricTestRunner.class)
public class AdTemplatesTest {

    /** What the ad SDK hands a template: its callback or ad object. */
    static class Reports implements FloatAdCallback, DrateRoCallback, InterstitialAd, BannerAd, NativeAd {
        /**
         * Entries appear in call order. showMany compares its size with the number of shows, so a
         * missing or extra report fails the test, not just a wrong one.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onAdShow() {
            heard.add("shown");
        }

        @Override
        public void onAdFailed(String reason) {
            heard.add("failed");
        }
    }

    private Activity activity;
    private final Reports reports = new Reports();
    /**
     * Every template in these tests receives this same wrapper around an empty HashMap, so they
     * run with no configuration entries at all.
     */
    private final MapWrapper map = new MapWrapper(new HashMap<>());

    @Before
    public void start() {
        // A new activity for each test gives every test an empty content view, which is where
        // shown() and clear() look.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The one ad container on screen. */
    private SelfRenderAdContainer shown() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<SelfRenderAdContainer> containers = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SelfRenderAdContainer) {
                containers.add((SelfRenderAdContainer) content.getChildAt(i));
            }
        }
        // This fails both when a template adds a second container without removing the first and
        // when it adds none.
        assertEquals(1, containers.size());
        return containers.get(0);
    }

    /** A new screen: another template's ad and reports gone. */
    private void clear() {
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeAllViews();
        // The record is cleared together with the views, so the next showMany counts only the
        // callbacks of the next template.
        reports.heard.clear();
    }

    /** Shows the template `times` times; each layout keeps one container. Returns the layouts seen. */
    private Map<Object, SelfRenderAdContainer> showMany(AdTemplateBase template, int times) {
        Map<Object, SelfRenderAdContainer> seen = new HashMap<>();
        for (int i = 0; i < times; i++) {
            template.loadAndShow();
            SelfRenderAdContainer container = shown();
            // putIfAbsent returns the container already stored under this tag. If v1 is shown on
            // the first and fifth calls, the fifth call must therefore give back the very object
            // stored on the first.
            SelfRenderAdContainer earlier = seen.putIfAbsent(container.getTag(), container);
            if (earlier != null) {
                assertSame(earlier, container);
            }
        }
        // Each loadAndShow must produce exactly one report, and every report must be "shown".
        // Sixty shows must leave sixty "shown" entries.
        assertEquals(times, reports.heard.size());
        assertTrue(reports.heard.stream().allMatch("shown"::equals));
        return seen;
    }

    private static int image(View view) {
        // The Robolectric drawable shadow records the resource id the drawable was created from.
        // The cast throws if the view is not an ImageView, and a view with no drawable does not
        // get this far.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static Set<Object> tags(Map<Object, ?> seen) {
        // A TreeSet holds the tags in sorted order and compares equal to Set.of with the same
        // members. It throws on a null tag or on tags that are not mutually Comparable, so every
        // container must carry a String tag.
        return new TreeSet<>(seen.keySet());
    }

    @Test
    public void floatAdLoaderReachesEveryLayoutAndStylesEach() {
        // Sixty shows are expected to be enough for all four float layouts to appear at least
        // once.
        Map<Object, SelfRenderAdContainer> seen = showMany(new FloatAdLoader(activity, map, reports), 60);
        assertEquals(Set.of("self_render_float_ad_v1", "self_render_float_ad_v2", "self_render_float_ad_v3",
                "self_render_float_ad_v4"), tags(seen));
        // Of the four float layouts, only v3 is checked to show its own background resource in the
        // gif view.
        assertEquals(R.mipmap.obvavo_ad_float_v3_bg, image(seen.get("self_render_float_ad_v3").findViewById(R.id.self_render_float_ad_gif_view)));
        // The v1 layout leaves the same gif view empty, so the loader styles each layout on its
        // own rather than applying one image to all of them.
        assertEquals(null, ((ImageView) seen.get("self_render_float_ad_v1").findViewById(R.id.self_render_float_ad_gif_view)).getDrawable());
    }

    @Test
    public void singleFloatLoadersShowTheirOwnLayout() {
        AdTemplateBase[] loaders = {new FloatV1Loader(activity, map, reports), new FloatV2Loader(activity, map, reports),
                new FloatV3Loader(activity, map, reports), new FloatV4Loader(activity, map, reports)};
        for (int v = 1; v <= 4; v++) {
            clear();
            // loaders[v - 1] pairs version v with its loader. Two shows of each must produce only
            // that version's tag, and the second show must reuse the first container.
            assertEquals(Set.of("self_render_float_ad_v" + v), tags(showMany(loaders[v - 1], 2)));
        }
        // After the loop only the v4 loader's container is on screen, so shown() returns it and
        // its gif view must carry the v4 background.
        assertEquals(R.mipmap.obvavo_ad_float_v4_bg, image(shown().findViewById(R.id.self_render_float_ad_gif_view)));
    }

    @Test
    public void nativeInterstitialLoaderReachesEveryLayoutWithItsStylesImages() {
        Map<Object, SelfRenderAdContainer> seen = showMany(new NativeInterstitialLoader(activity, map, reports), 120);
        // Eight distinct tags are expected. The loop below checks the right-hand variant of styles
        // 1 to 4, and the V4 test checks both sides of style 4.
        assertEquals(8, seen.size());
        for (int v = 1; v <= 4; v++) {
            SelfRenderAdContainer right = seen.get("native_inters_v" + v + "_right");
            // The expected ids are looked up by name at run time. getIdentifier returns 0 when no
            // such mipmap exists, and the assertion would then pass only for a view whose drawable
            // has no resource id.
            int bg = activity.getResources().getIdentifier("native_inters_v" + v + "_bg", "mipmap", activity.getPackageName());
            int cta = activity.getResources().getIdentifier("native_inters_v" + v + "_cta", "mipmap", activity.getPackageName());
            assertEquals(bg, image(right.findViewById(R.id.native_inters_bg)));
            // The call-to-action image is set as the view's background, not as an ImageView
            // drawable, so its shadow is read through getBackground.
            assertEquals(cta, shadowOf(right.findViewById(R.id.native_inters_cta).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void nativeInterstitialV4LoaderShowsBothSidesOfStyleFour() {
        // Thirty shows are expected to bring up both the left and the right layout of style 4.
        Map<Object, SelfRenderAdContainer> seen = showMany(new NativeInterstitialV4Loader(activity, map, reports), 30);
        assertEquals(Set.of("native_inters_v4_left", "native_inters_v4_right"), tags(seen));
        // The left layout of style 4 carries two extra animated images, and each is checked by its
        // own resource.
        assertEquals(R.mipmap.native_inters_v4_longzhou_hong, image(seen.get("native_inters_v4_left").findViewById(R.id.native_inters_gif)));
        assertEquals(R.mipmap.native_inters_v4_caidai, image(seen.get("native_inters_v4_left").findViewById(R.id.native_inter_gif_caidai)));
    }

    @Test
    public void nativeInterstitialAdReachesLayoutsTenToThirteenAndKeepsThem() {
        Map<Object, SelfRenderAdContainer> seen = showMany(new NativeInterstitialAd(activity, map, reports), 60);
        assertEquals(Set.of("native_inters_v10", "native_inters_v11", "native_inters_v12", "native_inters_v13"), tags(seen));
        SelfRenderAdContainer ten = seen.get("native_inters_v10");
        // The v10 container fills the full height of the parent and is clickable.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ten.getLayoutParams().height);
        assertTrue(ten.isClickable());
    }

    @Test
    public void singleLayoutTemplatesShowAndReuseTheirLayout() {
        AdTemplateBase[] templates = {new InterstitialV10Ad(activity, map, reports), new InterstitialV11Ad(activity, map, reports),
                new InterstitialV12Ad(activity, map, reports), new InterstitialV13Ad(activity, map, reports),
                new InterstitialV16Ad(activity, map, reports), new InterstitialV19Ad(activity, map, reports),
                new InterstitialV101Ad(activity, map, reports), new BannerV31Ad(activity, map, reports),
                new NativeV40Ad(activity, map, reports)};
        String[] layouts = {"native_inters_v10", "native_inters_v11", "native_inters_v12", "native_inters_v13",
                "native_inters_v16", "native_inters_v19", "native_inters_v101", "native_banner_v31", "native_v40"};
        for (int i = 0; i < templates.length; i++) {
            clear();
            // Index i pairs each template with its expected layout name. Two shows check that the
            // layout is the only one used and that its container is reused.
            assertEquals(Set.of(layouts[i]), tags(showMany(templates[i], 2)));
        }
    }

    @Test
    public void nativeV23GetsItsFallbackSize() {
        showMany(new NativeV23Ad(activity, map, reports), 1);
        // NativeV23Ad has to give its container a width of 400 and a height of 50. Each call to
        // shown() also checks again that only one container is on screen.
        assertEquals(400, shown().getLayoutParams().width);
        assertEquals(50, shown().getLayoutParams().height);
    }

    @Test
    public void templateWithoutAContainerReportsFailure() {
        // The anonymous FloatAdBase replaces load so that it inflates with layout id 0, which
        // names no resource, and the base has to turn this into a failure report.
        new FloatAdBase(activity, map, reports) {
            @Override
            protected void load() {
                adContainerHolder.withValue(inflateAdContainer(0));
            }
        }.loadAndShow();
        // The record must hold exactly one "failed" and no "shown", so a failed inflate may not
        // also be reported as shown.
        assertEquals(List.of("failed"), reports.heard);
    }
}
