/*
 * Click handler shared by ConfirmDialog's avatar table and overlay. It hides the on-screen
 * keyboard first, then calls the dialog's hide with a null action.
 */
package game.ui.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogClickListener extends ClickListener {
    final ConfirmDialog dialog;

    DialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.input.setOnscreenKeyboardVisible(false);
        dialog.hide(null);
    }
}
