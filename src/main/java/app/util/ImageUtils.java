package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts image resources on template views; a missing view is skipped.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void showGif(Activity activity, int resId, View view) {
        showImage(activity, resId, view, false);
    }

    /**
     * @param asBackground true puts the image behind the view's content instead of in it
     */
    public static void showImage(Activity activity, int resId, View view, boolean asBackground) {
        if (view == null) {
            return;
        }
        if (!asBackground && view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
