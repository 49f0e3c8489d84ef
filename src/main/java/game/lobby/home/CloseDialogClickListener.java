/*
 * Click listener bound to one support message dialog; a click removes that dialog from its stage.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogClickListener extends ClickListener {
    final SupportMessageDialog dialog;

    CloseDialogClickListener(SupportMessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Removing detaches the actor but keeps the object, so its controller can show the same
        // instance again.
        this.dialog.remove();
    }
}
