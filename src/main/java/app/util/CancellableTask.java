package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds work until cancel(), which runs what was held in order; work given after cancel() runs at
 * once.
 */
public final class CancellableTask {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean cancelled = false;

    public void runWhenReady(Runnable work) {
        synchronized (this) {
            if (!cancelled) {
                pending.add(work);
                return;
            }
        }
        work.run();
    }

    public void cancel() {
        List<Runnable> ready;
        synchronized (this) {
            cancelled = true;
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable work : ready) {
            work.run();
        }
    }
}
