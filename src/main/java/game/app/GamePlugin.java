package game.app;

import com.badlogic.gdx.Gdx;

import java.util.function.Function;

import game.app.core.model.UserProfile;
import game.app.core.session.Listener;
import game.di.ServiceLocator;
import game.di.ServiceRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One game's table screen, built on the render thread when the player logs in, since its
 * constructor reads the user profile and the game config that the login brings. It is then
 * registered under its class and hears each later profile.
 */
public class GamePlugin<T extends Listener<UserProfile>> implements Listener<UserProfile> {
    private static final Logger log = LoggerFactory.getLogger(GamePlugin.class);
    private final ServiceRegistry registry;
    private final Class<T> type;
    private final Function<ServiceLocator, T> factory;
    /**
     * Volatile, so a screen built on the render thread is seen by onUpdate on any thread.
     */
    private volatile T screen;
    private boolean posted;

    public GamePlugin(ServiceRegistry registry, Class<T> type, Function<ServiceLocator, T> factory) {
        this.registry = registry;
        this.type = type;
        this.factory = factory;
    }

    @Override
    public void onUpdate(UserProfile profile) {
        T built = screen;
        if (built != null) {
            built.onUpdate(profile);
            return;
        }
        // Only the first profile posts a build. Later profiles that arrive before the build
        // finishes are dropped, since the constructor reads the profile itself.
        synchronized (this) {
            if (posted) {
                return;
            }
            // posted is never reset, so a failed build is not tried again.
            posted = true;
        }
        Gdx.app.postRunnable(this::build);
    }

    @Override
    public void onClear() {
        T built = screen;
        if (built != null) {
            built.onClear();
        }
    }

    /**
     * A screen that fails to build is logged and left out, so that the other games and the
     * lobby go on.
     */
    private void build() {
        try {
            T built = factory.apply(registry);
            // Registered before screen is set, so forwarded updates reach a screen the locator
            // already holds.
            registry.register(type, built);
            screen = built;
        } catch (RuntimeException e) {
            log.error("Building " + type.getSimpleName() + " failed", e);
        }
    }
}
