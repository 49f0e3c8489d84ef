/*
 * Resolves the game assets and screen metrics from the given service locator when built, and holds
 * a shared static table of seven default bet amounts, 1000 to 100000.
 */
package game.lobby.home;

import game.assets.GameAssets;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;

public class BetAmountHolder {
   public static int[] defaultBetAmounts = new int[]{1000, 2000, 5000, 10000, 20000, 50000, 100000};
   private final ServiceLocator context;
   private final GameAssets assets;
   private final ScreenMetrics skin;

   public BetAmountHolder(ServiceLocator context) {
      this.context = context;
      this.assets = context.get(GameAssets.class);
      this.skin = context.get(ScreenMetrics.class);
   }
}
