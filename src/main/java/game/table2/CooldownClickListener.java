package game.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CooldownClickListener extends ClickListener {
   final GameTableScreen table;

   CooldownClickListener(GameTableScreen table) {
      this.table = table;
   }

   // Dims and disables the start button for three seconds after a click.
   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (this.table.startButton.isDisabled()) {
         return;
      }
      // The start request is sent before the button is locked, once per accepted click.
      this.table.gameCommander.startGame();
      this.table.startButton.setDisabled(true);
      this.table.startButton.addAction(Actions.alpha(0.3F));
      // The delay runs after the fade starts, and the CooldownEndTask undoes both the disable and
      // the 0.3 alpha. It runs on the stage, so it goes on while the round has taken the button
      // off the table.
      this.table.startButton.getStage().addAction(Actions.delay(3.0F, Actions.run(new CooldownEndTask(this))));
   }
}
