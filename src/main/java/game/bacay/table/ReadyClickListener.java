/*
 * Click handler that opens the gold dialog on the screen's stage; unlike ConfirmReadyTask, it
 * leaves the RoomScreen's disabled flag unchanged.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class ReadyClickListener extends ClickListener {
    final BacayGameScreen owner;

    ReadyClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.context.get(GoldDialogController.class).show(owner.stage);
    }
}
