package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The cancel button is never added to the layout, so this listener is not reached by the user.
 */
class CancelClickListener extends ClickListener {
    final MessageInputPanel panel;

    CancelClickListener(MessageInputPanel panel1) {
        panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // send() only copies non-empty input, then closes the panel.
        panel.send();
    }
}
