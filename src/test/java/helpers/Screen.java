package helpers;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests read off the screen, and the main looper's time. */
public final class Screen {

    private Screen() {
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views in the activity's content tagged with the word (ad placeholders, ad layouts). */
    public static List<View> tagged(Activity activity, String word) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (word.equals(content.getChildAt(i).getTag())) {
                views.add(content.getChildAt(i));
            }
        }
        return views;
    }

    /** Lets real time pass, running the main looper, until the condition holds or the time is up. */
    public static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Clicks the view (a placeholder's button) whose text is the word. */
    public static void click(View root, String word) {
        if (root instanceof TextView && word.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), word);
            }
        }
    }
}
