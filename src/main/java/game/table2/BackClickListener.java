package game.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
   final GameTableScreen table;

   BackClickListener(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // All leave handling is done by the table (its resume sends the leave); the listener does nothing more.
      this.table.resume();
   }
}
