/*
 * Handles a click on one bet tile: it closes the dialog, then asks the server to quick-play at
 * that level.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;

class BetLevelClickListener extends ClickListener {
   final BetLevelDialog owner;
   final int amountIndex;

   BetLevelClickListener(BetLevelDialog owner, int amountIndex) {
      this.owner = owner;
      this.amountIndex = amountIndex;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.owner.remove();
      // Converts position to amount to server index: position 4 is 1000, which maps to server
      // index 3.
      EngineHolder.getEngine().get(OutboundCommands.class).playNowStakes(BetDialogLauncher.betIndexByAmount.get(Integer.valueOf(BetDialogLauncher.betAmounts[this.amountIndex])).intValue());
   }
}
