/*
 * Maps each Class key to one service in a HashMap by exact key. get returns null for an
 * unregistered class, and register replaces any earlier entry.
 */
package game.di;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry implements MutableServiceLocator {
    private final Map<Class, Object> registry = new HashMap<>();

    @Override
    public <T> T get(Class<T> type) {
        // The cast is unchecked, so an object registered under the wrong key fails with
        // ClassCastException only where the caller uses it.
        return (T) registry.get(type);
    }

    @Override
    public void register(Class type, Object service) {
        registry.put(type, service);
    }
}
