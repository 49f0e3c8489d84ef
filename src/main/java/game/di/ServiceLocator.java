/*
 * Read-only lookup of a service by its class key; each implementation decides what a missing entry
 * returns.
 */
package game.di;

public interface ServiceLocator {
    <T> T get(Class<T> type);
}
