/*
 * On click, flushes the analytics tracker and then shows the PlayerListPanel from the context on
 * the table's stage.
 */
package game.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class PlayNowClickListener extends ClickListener {
   final GameTableScreen table;

   PlayNowClickListener(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // The flush runs before the panel opens, so events recorded up to the click are sent first.
      AnalyticsTracker.getInstance().flush();
      this.table.context.get(PlayerListPanel.class).show(this.table.stage);
   }
}
