/*
 * Closes the slider dialog when its full-screen background is clicked and shows the action panel's
 * button bar again, without sending any raise.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelClickListener extends ClickListener {
    final SliderDialog dialog;

    CancelClickListener(SliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.close();
        dialog.callback.showButtonBar();
    }
}
