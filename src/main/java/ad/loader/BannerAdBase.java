/*
 * Gives banner templates a base that takes a BannerAd as the callback for AdTemplateBase.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

/**
 * Banner ads.
 */
public abstract class BannerAdBase extends AdTemplateBase {

    protected BannerAdBase(Activity activity, MapWrapper mapWrapper, BannerAd callback) {
        super(activity, mapWrapper, callback);
    }
}
