/*
 * Click listener for a seat's action button that picks one of three outcomes based on the button
 * and the table state.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.room.model.RoomState;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class PlayRequestListener extends ClickListener {
    final TableScreen table;
    final ActionButton button;

    PlayRequestListener(TableScreen tableScreen, ActionButton playRequestButton) {
        table = tableScreen;
        button = playRequestButton;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        AccountDetails details = button.getAccount();
        // An account on the button wins: the result popup is shown on the stage first, then
        // updated with that account.
        if (details != null) {
            ResultPopupHost resultPopupHost = table.context.get(ResultPopupHost.class);
            resultPopupHost.show(table.stage);
            resultPopupHost.onUpdate(details);
        } else if (table.tableState == RoomState.WAITING && table.spectatorPlayer != null) {
            table.outboundCommands.sendNoop();
        } else {
            table.toaster.showFor("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
        }
    }
}
