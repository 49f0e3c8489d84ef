/*
 * Holds the one ServiceContainer in a static final field, which the JVM initializes once, on this
 * class's first use.
 */
package game.di;

class ContainerHolder {
    public final static ServiceContainer instance = new ServiceContainer();
}
