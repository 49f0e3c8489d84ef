/*
 * Adds registration to the read-only lookup, so only holders of this type can bind services.
 */
package game.di;

public interface MutableServiceLocator extends ServiceLocator {

    void register(Class type, Object service);
}
