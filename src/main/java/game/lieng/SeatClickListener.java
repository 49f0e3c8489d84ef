/*
 * Handles clicks on a seat's action button. An occupied seat opens the result popup for that
 * player's account. An empty seat either sends a no-op over the connection or shows a two-second
 * toast.
 */
package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.a.g.model.RoomState;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class SeatClickListener extends ClickListener {

    final LiengTable table;

    final ActionButton info;

    SeatClickListener(final LiengTable table, final ActionButton info) {
        this.table = table;
        this.info = info;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        final AccountDetails details = this.info.getAccount();
        if (details != null) {
            final ResultPopupHost popup = table.injector.get(ResultPopupHost.class);
            // The popup is put on the stage first and only then given the account details.
            popup.show(table.stage);
            popup.onUpdate(details);
        } else {
            // The no-op goes out only when the room is WAITING and a current player is set. Any
            // other state, or a missing current player, shows the toast.
            if (table.state == RoomState.WAITING && table.currentPlayer != null) {
                table.connection.sendNoop();
            } else {
                table.toaster.showFor("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0f);
            }
        }
    }
}
