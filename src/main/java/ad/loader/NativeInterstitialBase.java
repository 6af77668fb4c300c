package ad.loader;

import android.app.Activity;

import com.obvavo.ads.AdCallback;
import com.obvavo.core.tool.MapWrapper;

/**
 * Native interstitials: the Java loaders give a DrateRoCallback, the Kotlin templates an InterstitialAd.
 */
public abstract class NativeInterstitialBase extends AdTemplateBase {

    protected NativeInterstitialBase(Activity activity, MapWrapper mapWrapper, AdCallback callback) {
        super(activity, mapWrapper, callback);
    }
}
