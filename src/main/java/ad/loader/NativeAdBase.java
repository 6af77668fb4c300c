/*
 * Gives native ad templates a base that takes a NativeAd as the callback for AdTemplateBase.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.NativeAd;
import com.obvavo.core.tool.MapWrapper;

/**
 * Native ads.
 */
public abstract class NativeAdBase extends AdTemplateBase {

    protected NativeAdBase(Activity activity, MapWrapper mapWrapper, NativeAd callback) {
        super(activity, mapWrapper, callback);
    }
}
