/*
 * Shows the event dialog on the home screen's third stage, then selects its tab 2.
 */
package game.account.ui;

class ShowGiftRunnable implements Runnable {
    final RoomScreen owner;

    ShowGiftRunnable(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        owner.context.get(EventDialogController.class).showDialog(owner.stage3);
        owner.context.get(EventDialogController.class).onTabChanged(2);
    }
}
