/*
 * Handles a click on the player-count title: flips the header's filterStatus between 0 and 1 and
 * re-sorts the gold rows by column 3 with it as the order. The first click gives order 1.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TogglePlayersFilterListener extends ClickListener {
   final PlayerListHeader owner;
   final PlayerListPanel panel;

   TogglePlayersFilterListener(PlayerListHeader owner, PlayerListPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.owner.filterStatus == 0) {
         this.owner.filterStatus = 1;
      } else {
         this.owner.filterStatus = 0;
      }

      this.panel.renderGoldPlayers(3, this.owner.filterStatus);
   }
}
