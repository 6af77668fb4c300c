/*
 * Drives each ad template under Robolectric through its base's loadAndShow. One Printed object
 * serves as the callback for every template. After each show, the tag of the content's last child
 * is printed. The first four templates run six times and the rest run once. Content is cleared
 * between templates.
 */
package ad.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.DrateRoCallback;
import com.obvavo.ads.FloatAdCallback;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.core.tool.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The ad templates' example: it does the ad SDK's part, handing each template a running activity,
 * a MapWrapper and an ad object, and shows it through its base's entry (the random ones several
 * times), printing the layout that is current each time.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTemplatesExample {

    /**
     * Implements every callback interface, so each template's constructor accepts the same
     * instance whatever callback type it asks for; only failures print.
     */
    static class Printed implements FloatAdCallback, DrateRoCallback, InterstitialAd, BannerAd, NativeAd {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdFailed(String reason) {
            System.out.println("  failed: " + reason);
        }
    }

    @Test
    public void showEachTemplate() {
        // setup() takes the activity through create, start and resume, so its android.R.id.content
        // view exists before any template inflates into it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every template gets the same MapWrapper over an empty HashMap.
        MapWrapper map = new MapWrapper(new HashMap<>());
        Printed ad = new Printed();
        AdTemplateBase[] templates = {new FloatAdLoader(activity, map, ad), new NativeInterstitialLoader(activity, map, ad),
                new NativeInterstitialV4Loader(activity, map, ad), new NativeInterstitialAd(activity, map, ad),
                new FloatV1Loader(activity, map, ad), new FloatV2Loader(activity, map, ad), new FloatV3Loader(activity, map, ad),
                new FloatV4Loader(activity, map, ad), new InterstitialV101Ad(activity, map, ad), new InterstitialV11Ad(activity, map, ad),
                new InterstitialV16Ad(activity, map, ad), new InterstitialV19Ad(activity, map, ad), new BannerV31Ad(activity, map, ad),
                new NativeV23Ad(activity, map, ad), new NativeV40Ad(activity, map, ad)};
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < templates.length; i++) {
            System.out.println(templates[i].getClass().getSimpleName());
            // The first four templates get six runs each: for i = 2 the limit is 6, and for i = 4
            // it drops to 1.
            for (int time = 0; time < (i < 4 ? 6 : 1); time++) {
                templates[i].loadAndShow();
                // loadAndShow appends a newly added container at the end of content, so after a
                // show the last child is the current template's view.
                View current = content.getChildAt(content.getChildCount() - 1);
                System.out.println("  " + current.getTag());
            }
            // Empties content, so the next template starts on a screen without the previous
            // template's container.
            content.removeAllViews();
        }
    }
}
