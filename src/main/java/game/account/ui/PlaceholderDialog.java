/*
 * A dialog subclass built with a null title and null style.
 */
package game.account.ui;

import game.ui.hud.ConfirmDialog;

class PlaceholderDialog extends ConfirmDialog {
    protected PlaceholderDialog() {
        super(null, null);
    }
}
