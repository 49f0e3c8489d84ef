/*
 * On click, asks the server for jar histories for the RankingPresenter's top item, then shows that
 * presenter on the table stage.
 */
package game.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.protocol.base.outgoing.OutboundCommands;
import game.account.ui.RankingPresenter;

class ReadyClickListener extends ClickListener {
   final GameTableScreen table;

   ReadyClickListener(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // The top item id is read from the presenter before it is shown, and the request goes out
      // before the panel opens.
      this.table.context.get(OutboundCommands.class).requestJarHistories(this.table.context.get(RankingPresenter.class).getTopItemId());
      this.table.context.get(RankingPresenter.class).show(this.table.stage);
   }
}
