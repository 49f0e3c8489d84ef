package game.account.ui;

/**
 * Registers a purchase callback of its own, then opens the gold (top-up) dialog, as the side
 * menu's reward row does.
 */
class OpenInviteListener extends ConfirmListener {

    /**
     * Each instance gets its own callback, built on the screen's locator.
     */
    OpenInviteListener(RoomScreen room) {
        super(room, new ConsumeCallback(room.context));
    }
}
