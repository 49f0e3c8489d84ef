/*
 * Shows the bet-level dialog centered on the stage taken from the service locator, building the
 * dialog once and reusing it after. The static tables pair the amounts the dialog offers, by array
 * position, with the index the server expects for each amount.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.DialogStyle;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class BetDialogLauncher {
   private final ServiceLocator context;
   private final GameAssets assets;
   private final ScreenMetrics skin;
   private BetLevelDialog dialog;
   public static int[] betAmounts = new int[]{1, 10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
   public static Map<Integer, Integer> betIndexByAmount = new HashMap<>();

   static {
      // Server indexes follow ascending amount for every amount except 10, which maps to 10, so an
      // index is not the array position: 1000 sits at position 4 in betAmounts but maps to 3.
      betIndexByAmount.put(Integer.valueOf(1), Integer.valueOf(0));
      betIndexByAmount.put(Integer.valueOf(100), Integer.valueOf(1));
      betIndexByAmount.put(Integer.valueOf(500), Integer.valueOf(2));
      betIndexByAmount.put(Integer.valueOf(1000), Integer.valueOf(3));
      betIndexByAmount.put(Integer.valueOf(2000), Integer.valueOf(4));
      betIndexByAmount.put(Integer.valueOf(5000), Integer.valueOf(5));
      betIndexByAmount.put(Integer.valueOf(10000), Integer.valueOf(6));
      betIndexByAmount.put(Integer.valueOf(20000), Integer.valueOf(7));
      betIndexByAmount.put(Integer.valueOf(50000), Integer.valueOf(8));
      betIndexByAmount.put(Integer.valueOf(100000), Integer.valueOf(9));
      betIndexByAmount.put(Integer.valueOf(10), Integer.valueOf(10));
   }

   public BetDialogLauncher(ServiceLocator context) {
      this.context = context;
      this.assets = context.get(GameAssets.class);
      this.skin = context.get(ScreenMetrics.class);
   }

   public void show() {
      if(this.dialog == null) {
         DialogStyle style = this.assets.getSmallPopupStyle();
         this.dialog = new BetLevelDialog(style, this.assets);
         // An empty cell with a minimum width of 220 on its own row keeps the dialog at least that
         // wide.
         this.dialog.row();
         this.dialog.add().minWidth(220.0F);
      }

      Stage stage = this.context.get(Stage.class);
      // Layout runs before the preferred sizes are read, so they match the current content.
      this.dialog.layout();
      this.dialog.setWidth(this.dialog.getPrefWidth());
      this.dialog.setHeight(this.dialog.getPrefHeight());
      // Centers the dialog: a stage 800 wide and a dialog 400 wide give x = 200.
      this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
      this.dialog.show(stage, null);
   }
}
