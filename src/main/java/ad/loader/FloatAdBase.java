/*
 * Gives float templates a base that takes a FloatAdCallback as the callback for AdTemplateBase.
 */
package ad.loader;

import android.app.Activity;

import com.obvavo.ads.FloatAdCallback;
import com.obvavo.core.tool.MapWrapper;

/**
 * Float ads.
 */
public abstract class FloatAdBase extends AdTemplateBase {

    protected FloatAdBase(Activity activity, MapWrapper mapWrapper, FloatAdCallback callback) {
        super(activity, mapWrapper, callback);
    }
}
