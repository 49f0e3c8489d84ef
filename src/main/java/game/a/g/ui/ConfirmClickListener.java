/*
 * Sends the slider's value as a raise through the dialog's session, then closes the dialog and
 * shows the action panel's button bar again.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {
    final SliderDialog dialog;

    ConfirmClickListener(SliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The cast truncates, so a slider value of 2500.0 is sent as 2500.
        dialog.session.raise((int) dialog.slider.getValue());
        dialog.close();
        dialog.callback.showButtonBar();
    }
}
