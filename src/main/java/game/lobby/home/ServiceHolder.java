/*
 * Resolves the game assets and screen metrics from the given service locator at construction and
 * keeps them with the locator; it does nothing more.
 */
package game.lobby.home;

import game.assets.GameAssets;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;

public class ServiceHolder {
   private final ServiceLocator context;
   private final GameAssets assets;
   private final ScreenMetrics skin;

   public ServiceHolder(ServiceLocator context) {
      this.context = context;
      this.assets = context.get(GameAssets.class);
      this.skin = context.get(ScreenMetrics.class);
   }
}
