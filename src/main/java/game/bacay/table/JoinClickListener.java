/*
 * Click handler for one seat's action button that picks one of three outcomes: an account popup, a
 * wait notice with a no-op command, or a table-busy notice.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.bacay.model.RoomState;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class JoinClickListener extends ClickListener {
    final BacayGameScreen owner;
    final ActionButton entry;

    JoinClickListener(final BacayGameScreen owner, final ActionButton entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        final AccountDetails record = entry.getAccount();
        // A non-null account shows the popup first and then fills it with that account's details.
        if (record != null) {
            final ResultPopupHost panel = owner.context.get(ResultPopupHost.class);
            panel.show(owner.stage);
            panel.onUpdate(record);
        } else if (owner.roomState == RoomState.WAITING && owner.ownPlayer != null) {
            owner.toaster.showFor("Vui lòng đợi thêm", 2.0f);
            owner.commands.sendNoop();
        } else {
            // Reached while the table is playing or the local player is absent; no command is
            // sent.
            owner.toaster.showFor("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0f);
        }
    }
}
