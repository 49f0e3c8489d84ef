/*
 * Handles a click on a room row. A row with a table number joins that table in the row's currency.
 * A row without one asks the server to quick-play at the row's bet.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.core.CoinKind;
import game.app.core.Currency;
import game.app.core.data.room.ChatEntry;
import game.cashout.ChipTransferRequest;

class PlayerRowClickListener extends ClickListener {
   final PlayerRow owner;
   final ChatEntry player;
   final OutboundCommands roomService;

   PlayerRowClickListener(PlayerRow owner, ChatEntry player, OutboundCommands roomService) {
      this.owner = owner;
      this.player = player;
      this.roomService = roomService;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.player.getTableNumber() != 0) {
         ChipTransferRequest request = new ChipTransferRequest();
         request.setTableNumber(Integer.valueOf(this.player.getTableNumber()));
         // Gold rows send the GOLD coin-kind id, and any other currency sends the COIN id.
         request.setCurrencyType(Integer.valueOf(this.player.getCurrency() == Currency.GOLD?CoinKind.GOLD.getId():CoinKind.COIN.getId()));
         this.roomService.joinRoom(request);
      } else {
         // The bet is cast to int and looked up in PlayerRow's table, so 20000 becomes index 7. A
         // bet missing from the table gives null, and intValue then throws.
         EngineHolder.getEngine().get(OutboundCommands.class).playNowStakes(PlayerRow.betIndexByAmount.get(Integer.valueOf((int)this.player.getBet())).intValue());
      }

   }
}
