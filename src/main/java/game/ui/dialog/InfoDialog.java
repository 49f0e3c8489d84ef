/*
 * Info popup whose hide goes through the manager's dismiss, so closing it also removes it and
 * clears the yes and close callbacks.
 */
package game.ui.dialog;

import game.ui.hud.DialogStyle;

class InfoDialog extends game.ui.hud.ConfirmDialog {
    final DialogManager manager;

    InfoDialog(DialogManager m, String title, DialogStyle ps) {
        super(title, ps);
        manager = m;
    }

    @Override
    public void hide() {
        manager.dismiss();
    }
}
