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
        // The gold dialog is shown on the table's stage; after this runs, the room screen stays
        // disabled until something re-enables it.
        table.injector.get(GoldDialogController.class).show(table.stage);
        table.injector.get(RoomScreen.class).disabled = true;
        AnalyticsTracker.getInstance().flush();
    }
}
