package game.app.core.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client-side store of the logged-in user's state, one value per type: the user profile, the
 * payment profile, the game config, the joined room's settings and so on. Handlers put what the
 * server sends, screens read it; listeners of a type hear each put and the final clear.
 */
public class PlayerSession {
    /**
     * Keyed by the exact Class passed to put, so a value stored under a subclass is not found by
     * its parent's Class.
     */
    private final Map<Class<?>, Object> values = new HashMap<>();
    private final Map<Class<?>, List<Listener<?>>> listeners = new HashMap<>();

    /**
     * The value stored under the type, or null when none is.
     */
    public synchronized <T> T get(Class<T> type) {
        // cast throws ClassCastException if the stored object is not a T; put's signature keeps
        // the two matching.
        return type.cast(values.get(type));
    }

    /**
     * Stores the value under the type and passes it to that type's listeners; a null value
     * removes the entry and clears them.
     */
    public <T> void put(Class<T> type, T value) {
        List<Listener<?>> watching;
        // The listeners are copied under the lock and called after it is released, so a listener
        // may call back into the session without deadlock.
        synchronized (this) {
            if (value == null) {
                values.remove(type);
            } else {
                values.put(type, value);
            }
            watching = listenersOf(type);
        }
        // Runs on the putting thread in registration order. A listener added after the copy hears
        // only later puts.
        for (Listener<?> listener : watching) {
            @SuppressWarnings("unchecked")
            Listener<T> typed = (Listener<T>) listener;
            if (value == null) {
                typed.onClear();
            } else {
                typed.onUpdate(value);
            }
        }
    }

    /**
     * Drops every stored value (on logout or a lost connection) and clears the listeners of each
     * type that held one. The listeners stay registered.
     */
    public void clear() {
        List<Listener<?>> watching = new ArrayList<>();
        synchronized (this) {
            // The listeners are collected before values.clear() empties the key set. Types with no
            // stored value get no onClear.
            for (Class<?> type : values.keySet()) {
                watching.addAll(listenersOf(type));
            }
            values.clear();
        }
        for (Listener<?> listener : watching) {
            listener.onClear();
        }
    }

    public synchronized <T> void addListener(Class<T> type, Listener<T> listener) {
        // A listener added twice is kept twice and hears each change twice.
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    private List<Listener<?>> listenersOf(Class<?> type) {
        List<Listener<?>> list = listeners.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
