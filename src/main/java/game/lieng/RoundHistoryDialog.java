package game.lieng;

import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;
import game.assets.AnalyticsTracker;

class RoundHistoryDialog implements Runnable {

    final LiengTable table;

    RoundHistoryDialog(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void run() {
        // Only the seat listener is handed to the gold dialog; after this runs, the room screen
        // stays disabled until something re-enables it.
        table.injector.get(GoldDialogController.class).updateItems(table.seatListener);
        table.injector.get(RoomScreen.class).disabled = true;
        AnalyticsTracker.getInstance().trackRoundHistory();
    }
}
