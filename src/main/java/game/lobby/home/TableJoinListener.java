/*
 * Handles a click in this order: it flushes pending analytics, gives the session's cashout history
 * to the inbox controller as its alerts, then switches the inbox to tab 1.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.account.ui.InboxController;
import game.app.data.session.model.CashoutHistory;

class TableJoinListener extends ClickListener {
   final LobbyScreen owner;

   TableJoinListener(LobbyScreen owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      AnalyticsTracker.getInstance().flush();
      this.owner.context.get(InboxController.class).setAlerts(this.owner.session.get(CashoutHistory.class));
      this.owner.context.get(InboxController.class).onTabChanged(1);
   }
}
