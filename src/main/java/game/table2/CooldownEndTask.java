/*
 * Ends the start-button cooldown that CooldownClickListener began. It re-enables the button and
 * fades its alpha back to 1.
 */
package game.table2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CooldownEndTask implements Runnable {
   final CooldownClickListener owner;

   CooldownEndTask(CooldownClickListener owner) {
      this.owner = owner;
   }

   /**
    * It reaches the button through the owner's table, so it acts on whatever startButton that
    * table holds when the delay ends.
    */
   @Override
   public void run() {
      this.owner.table.startButton.setDisabled(false);
      this.owner.table.startButton.addAction(Actions.alpha(1.0F));
   }
}
