/*
 * Opens the inbox dialog on the home screen's third stage, then switches it to tab 3.
 */
package game.account.ui;

class ShowEventRunnable implements Runnable {
    final RoomScreen owner;

    ShowEventRunnable(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        owner.context.get(InboxController.class).show(owner.stage3);
        owner.context.get(InboxController.class).onTabChanged(3);
    }
}
