package game.data.loading;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import game.core.data.event.LoadEvent;

/**
 * Hands the meta document's LoadEvent to the loading screens. The last outcome is kept, so a
 * listener that subscribes after the load ended still hears it.
 */
public class EventBus {
    /**
     * Copy-on-write, so finish can loop over the listeners while another thread subscribes.
     */
    private final List<EventListener2<LoadEvent>> listeners = new CopyOnWriteArrayList<>();
    private LoadEvent loaded;
    private Throwable error;
    private boolean done;

    public void subscribe(EventListener2<LoadEvent> listener) {
        // The listener is added before the done check, so a load that ends in between still
        // reaches it.
        listeners.add(listener);
        LoadEvent item;
        Throwable failure;
        synchronized (this) {
            if (!done) {
                return;
            }
            item = loaded;
            failure = error;
        }
        // Delivered outside the lock, so a listener may subscribe or reset from its own callback.
        deliver(listener, item, failure);
    }

    /** Starts a new load: listeners hear nothing until it ends. */
    public synchronized void reset() {
        // Listeners stay subscribed across loads. Only the kept outcome is dropped.
        done = false;
        loaded = null;
        error = null;
    }

    public void publish(LoadEvent item) {
        finish(item, null);
    }

    public void fail(Throwable exception) {
        finish(null, exception);
    }

    private void finish(LoadEvent item, Throwable failure) {
        synchronized (this) {
            loaded = item;
            error = failure;
            done = true;
        }
        // Listeners are called on whichever thread ends the load.
        for (EventListener2<LoadEvent> listener : listeners) {
            deliver(listener, item, failure);
        }
    }

    private static void deliver(EventListener2<LoadEvent> listener, LoadEvent item, Throwable failure) {
        if (failure != null) {
            listener.onError(failure);
        } else {
            // onComplete follows only a success. An error gets onError alone.
            listener.onLoaded(item);
            listener.onComplete();
        }
    }
}
