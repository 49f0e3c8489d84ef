package game.app.core.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side values kept for the screens, one per type: the meta the start loads, the dice game
 * token, the links and settings the menus open.
 */
public class DataRegistry {
    /**
     * There is one slot per class. Storing a value under a class replaces the earlier value.
     */
    private final Map<Class<?>, Object> values = new HashMap<>();

    /**
     * The value stored under the type, or null when none is.
     */
    public synchronized <T> T get(Class<T> type) {
        // Casting through the class throws ClassCastException instead of returning a wrongly typed
        // value. A stored null reads the same as an absent entry.
        return type.cast(values.get(type));
    }

    /**
     * Synchronized like get, so threads see each other's values.
     */
    public synchronized <T> void put(Class<T> type, T value) {
        values.put(type, value);
    }
}
