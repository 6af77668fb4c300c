package ad.loader;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obvavo.ads.AdCallback;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import app.util.ValueOptional;

/**
 * Base of the ad templates. The ad SDK calls {@link #loadAndShow()}: the template's load step makes
 * a container current (in adContainerHolder, or through adContainerHelper), the base puts it into
 * the activity's content, the template styles it, and the callback hears shown, or failed when no
 * container was made current.
 */
public abstract class AdTemplateBase {

    protected final Activity activity;
    protected final Activity mActivityContext;
    protected final MapWrapper mapWrapper;
    protected final ValueOptional adContainerHolder = ValueOptional.empty();
    protected final ContainerHelper adContainerHelper = new ContainerHelper();
    private final AdCallback callback;
    private SelfRenderAdContainer shown;

    protected AdTemplateBase(Activity activity, MapWrapper mapWrapper, AdCallback callback) {
        this.activity = activity;
        this.mActivityContext = activity;
        this.mapWrapper = mapWrapper;
        this.callback = callback;
    }

    public final void loadAndShow() {
        adContainerHolder.withValue(null);
        load();
        SelfRenderAdContainer container = (SelfRenderAdContainer) adContainerHolder.orElse(null);
        if (container == null) {
            callback.onAdFailed("no ad container");
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (shown != null && shown != container) {
            removeFromParent(shown);
        }
        // A cached container moves into the content rather than being added twice.
        if (container.getParent() != content) {
            removeFromParent(container);
            content.addView(container);
        }
        shown = container;
        show(container);
        callback.onAdShow();
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The layout, rooted at a SelfRenderAdContainer, or null when it cannot be made.
     */
    @Nullable
    protected SelfRenderAdContainer inflateAdContainer(int layoutId) {
        try {
            return (SelfRenderAdContainer) LayoutInflater.from(activity)
                    .inflate(layoutId, activity.findViewById(android.R.id.content), false);
        } catch (RuntimeException e) {
            Log.e("AdTemplate", "layout " + layoutId + " not made", e);
            return null;
        }
    }

    @Nullable
    protected SelfRenderAdContainer createContainer(int layoutId) {
        return inflateAdContainer(layoutId);
    }

    /** Makes a container current; by default through loadContainer. */
    protected void load() {
        loadContainer();
    }

    /** Styles the container on screen; by default through onContainerReady and onViewAttached. */
    protected void show(SelfRenderAdContainer container) {
        onContainerReady(container);
        onViewAttached(container);
    }

    protected void loadContainer() {
    }

    protected void onContainerReady(SelfRenderAdContainer container) {
    }

    protected void onViewAttached(View view) {
    }

    /**
     * Binds the template's container; equal to the container that it holds now.
     */
    public final class ContainerHelper {

        public void bindContainer(@Nullable SelfRenderAdContainer container) {
            adContainerHolder.withValue(container);
        }

        @Override
        public boolean equals(Object other) {
            return other != null && (other == this || other == adContainerHolder.orElse(null));
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }
    }
}
