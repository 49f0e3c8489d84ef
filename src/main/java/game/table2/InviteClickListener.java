/*
 * Handles a click on a player slot that is bound to an ActionButton.
 */
package game.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;
import game.table.state.TableState;

class InviteClickListener extends ClickListener {
   final GameTableScreen table;
   final ActionButton request;

   InviteClickListener(GameTableScreen table, ActionButton request) {
      this.table = table;
      this.request = request;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      AccountDetails record = this.request.getAccount();
      if(record != null) {
         ResultPopupHost popup = this.table.context.get(ResultPopupHost.class);
         // The popup is shown before onUpdate, so the record is applied to a popup that is already
         // on the stage.
         popup.show(this.table.stage);
         popup.onUpdate(record);
      } else if(this.table.gameState == TableState.WAITING && this.table.selfPlayer != null) {
         this.table.outboundCommands.sendNoop();
      } else {
         this.table.toastManager.showFor("B\u00e0n \u0111ang ch\u01a1i.Ch\u1edd game k\u1ebft th\u00fac \u0111\u1ec3 m\u1eddi b\u1ea1n ch\u01a1i c\u00f9ng", 2.0F);
      }

   }
}
