/*
 * Ends the refresh cooldown: it runs after the listener's delay, makes the refresh icon touchable
 * again and restores full opacity at once.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableTouchRunnable implements Runnable {
   final CooldownClickListener owner;

   EnableTouchRunnable(CooldownClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.table.setTouchable(Touchable.enabled);
      this.owner.table.addAction(Actions.alpha(1.0F));
   }
}
