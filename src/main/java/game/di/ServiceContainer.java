/*
 * Hands out one shared ServiceContainer whose locator is a ServiceRegistry, exposed only through
 * the read-only ServiceLocator type.
 */
package game.di;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Container of services, shared as a single instance.
 */
public class ServiceContainer {
    private static final  Logger log = LoggerFactory.getLogger(ServiceContainer.class);

    private ServiceLocator locator = new ServiceRegistry();

    public static ServiceContainer getInstance() {
        return ContainerHolder.instance;
    }

    /**
     * Package-private, so code outside game.di must go through getInstance.
     */
    ServiceContainer() {
    }

    public ServiceLocator getLocator() {
        return locator;
    }
}
