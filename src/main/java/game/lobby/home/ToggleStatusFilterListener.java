/*
 * Handles a click on the status title: flips the header's filterPlayers between 0 and 1 and
 * re-sorts the gold rows by column 2 with it as the order. Column 2 with order 1 is also the sort
 * that update uses.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleStatusFilterListener extends ClickListener {
   final PlayerListHeader owner;
   final PlayerListPanel panel;

   ToggleStatusFilterListener(PlayerListHeader owner, PlayerListPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.owner.filterPlayers == 0) {
         this.owner.filterPlayers = 1;
      } else {
         this.owner.filterPlayers = 0;
      }

      this.panel.renderGoldPlayers(2, this.owner.filterPlayers);
   }
}
