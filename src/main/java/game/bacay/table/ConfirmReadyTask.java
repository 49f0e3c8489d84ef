/*
 * Runnable that marks the RoomScreen as disabled and then opens the gold dialog on the game
 * screen's stage.
 */
package game.bacay.table;

import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class ConfirmReadyTask implements Runnable {
    final BacayGameScreen owner;

    ConfirmReadyTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(RoomScreen.class).disabled = true;
        owner.context.get(GoldDialogController.class).show(owner.stage);
    }
}
