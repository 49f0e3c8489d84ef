/*
 * Closes the bet-level dialog when its close button is clicked, by removing the dialog from its
 * parent.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogCloseListener extends ClickListener {
   final BetLevelDialog owner;

   DialogCloseListener(BetLevelDialog owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.owner.remove();
   }
}
