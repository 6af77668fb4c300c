// Stand-in for the ad SDK (not part of this project): draws each ad as a placeholder, one solid
// block with the ad kind's word and a close control, in the activity's content, on the main looper.
package com.obvavo.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {

    static final String TAG = "ObvavoAds";

    private AdPlaceholder() {
    }

    /** Runs the work at once on the main thread, else posts it to the main looper. */
    public static void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    /** Adds the placeholder to the activity's content; its close control removes it, then runs onClose. */
    public static FrameLayout show(Activity activity, String word, int color, ViewGroup.LayoutParams params,
                                   float alpha, Runnable onClose) {
        FrameLayout box = new FrameLayout(activity);
        box.setTag(word);
        box.setBackgroundColor(color);
        box.setAlpha(alpha);
        box.setClickable(true);
        TextView label = new TextView(activity);
        label.setText(word);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addButton(box, "X", Gravity.TOP | Gravity.END, () -> {
            remove(box);
            onClose.run();
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box, params);
        Log.d(TAG, "show " + word);
        return box;
    }

    public static void addButton(FrameLayout box, String word, int gravity, Runnable action) {
        TextView button = new TextView(box.getContext());
        button.setText(word);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(v -> action.run());
        box.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    /** Removes the placeholder; false when it was not on screen. */
    public static boolean remove(View view) {
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        Log.d(TAG, "close " + view.getTag());
        return true;
    }

    public static FrameLayout.LayoutParams fullScreen() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
