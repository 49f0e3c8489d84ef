/*
 * Writes the slider's value, truncated to an int, into the dialog's label whenever the slider
 * changes. The dialog's act replaces that text with the money-formatted value on the next frame.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class SliderChangeListener extends ChangeListener {
    final SliderDialog dialog;

    SliderChangeListener(SliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        dialog.valueLabel.setText(String.valueOf((int) dialog.slider.getValue()));
    }
}
