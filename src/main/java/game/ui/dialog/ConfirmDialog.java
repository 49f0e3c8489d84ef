/*
 * Yes/no popup driven by the manager's callbacks. A result of Boolean.TRUE runs yesAction. Any
 * other result hides the dialog and runs the pending closeAction. Either way it ends with dismiss.
 */
package game.ui.dialog;

import game.ui.hud.DialogStyle;

class ConfirmDialog extends game.ui.hud.ConfirmDialog {
    final DialogManager manager;

    ConfirmDialog(DialogManager m, String title, DialogStyle ps) {
        super(title, ps);
        manager = m;
    }

    @Override
    protected void result(Object object) {
        // called when one of the buttons are pressed.
        if (object == Boolean.TRUE) {
            // The yes button needs a non-null yesAction, which showConfirm must have set.
            manager.yesAction.run();
            manager.hideConfirm();
        } else {
            // denied...
            manager.hideConfirm();
            // Runs after hideConfirm, so the cancel callback sees the dialog already removed.
            cancelAndClose();
        }
        // Finally, leave this dialog.
        manager.dismiss();
    }

    @Override
    public void hide() {
        cancelAndClose();
        manager.dismiss();
    }

    private void cancelAndClose() {
        // The action is cleared after running, so one setting of closeAction runs at most once
        // however many close paths reach here.
        if (manager.closeAction != null) {
            manager.closeAction.run();
            manager.closeAction = null;
        }
        manager.dismiss();
    }
}
