/*
 * When clicked, marks the room screen from the table's injector as disabled and then shows the
 * gold dialog on the table's stage. Nothing in this listener enables the screen again.
 */
package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class ConfirmClickListener extends ClickListener {

    final LiengTable table;

    ConfirmClickListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        table.injector.get(RoomScreen.class).disabled = true;
        table.injector.get(GoldDialogController.class).show(table.stage);
    }
}
