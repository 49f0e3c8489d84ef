/*
 * Keeps one static service locator for the whole process; it stays null until
 * GameApplication.create publishes its locator here.
 */
package game.app;

import game.di.ServiceLocator;

public class EngineHolder {

    private static ServiceLocator engine;

    public static void setEngine(ServiceLocator engine) {
        EngineHolder.engine = engine;
    }

    public static ServiceLocator getEngine() {
        return engine;
    }
}
