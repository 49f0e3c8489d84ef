/*
 * Runnable that hides the loading spinner taken from the table's injector.
 */
package game.lieng;

import game.ui.dialog.LoadingSpinner;

class ExitListener implements Runnable {

    final LiengTable table;

    ExitListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void run() {
        table.injector.get(LoadingSpinner.class).hide();
    }
}
