/*
 * OK button handler for the info dialog. It runs the pending okAction once, clears it, and then
 * removes the info dialog.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InfoOkListener extends ClickListener {
    final DialogManager manager;

    InfoOkListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (manager.okAction != null) {
            manager.okAction.run();
            manager.okAction = null;
        }
        manager.hideInfo();
        manager.dismiss();
    }
}
