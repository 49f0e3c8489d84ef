/*
 * Resolves the outbound command sender, game assets and screen metrics from the service locator
 * once at construction and keeps them in final fields; a service registered later is not picked
 * up.
 */
package game.account.ui;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.protocol.base.outgoing.OutboundCommands;
import game.screen.state.ScreenMetrics;

public class PresenterHelper {
    private final ServiceLocator serviceLocator;
    private final OutboundCommands outbound;
    private final GameAssets assets;
    private final ScreenMetrics metrics;

    public PresenterHelper(ServiceLocator aLocator) {
        serviceLocator = aLocator;
        outbound = serviceLocator.get(OutboundCommands.class);
        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
    }
}
