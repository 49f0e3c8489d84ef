/*
 * Handles a click on the table title: flips the header's filterTable between 0 and 1 and re-sorts
 * the gold rows by column 0 with it as the order. Successive clicks alternate between orders 1 and
 * 0.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleTableFilterListener extends ClickListener {
   final PlayerListHeader owner;
   final PlayerListPanel panel;

   ToggleTableFilterListener(PlayerListHeader owner, PlayerListPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.owner.filterTable == 0) {
         this.owner.filterTable = 1;
      } else {
         this.owner.filterTable = 0;
      }

      this.panel.renderGoldPlayers(0, this.owner.filterTable);
   }
}
