/*
 * Choice popup that closes through the manager. An Integer result runs the action at that index in
 * the manager's choiceActions, then hides the choice dialog. Every result ends with dismiss.
 */
package game.ui.dialog;

import game.ui.hud.DialogStyle;

class ChoiceDialog extends game.ui.hud.ConfirmDialog {
    final DialogManager manager;

    ChoiceDialog(DialogManager m, String title, DialogStyle ps) {
        super(title, ps);
        manager = m;
    }

    @Override
    protected void result(Object object) {
        // called when one of the buttons are pressed.
        if (object instanceof Integer) {
            // The index must fall within choiceActions, which showChoice fills in button order.
            int i = (Integer) object;
            manager.choiceActions.get(i).run();
            manager.hideChoice();
        }
        manager.dismiss();
    }

    /**
     * Closing runs any pending closeAction once and clears it, then dismisses.
     */
    @Override
    public void hide() {
        cancelAndClose();
        manager.dismiss();
    }

    private void cancelAndClose() {
        if (manager.closeAction != null) {
            manager.closeAction.run();
            manager.closeAction = null;
        }
        manager.dismiss();
    }
}
