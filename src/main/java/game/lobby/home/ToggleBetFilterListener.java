/*
 * Handles a click on the bet title: flips the header's filterBet between 0 and 1 and re-sorts the
 * gold rows by column 1 in that order. The first click sorts with order 1, the next with 0.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleBetFilterListener extends ClickListener {
   final PlayerListHeader owner;
   final PlayerListPanel panel;

   ToggleBetFilterListener(PlayerListHeader owner, PlayerListPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.owner.filterBet == 0) {
         this.owner.filterBet = 1;
      } else {
         this.owner.filterBet = 0;
      }

      this.panel.renderGoldPlayers(1, this.owner.filterBet);
   }
}
