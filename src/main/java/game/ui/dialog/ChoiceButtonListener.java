/*
 * Click listener for one choice button. It looks up the button's action by label and runs it, then
 * closes the choice dialog and any open info or confirm popup.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

class ChoiceButtonListener extends ClickListener {
    final DialogManager manager;
    /**
     * Maps each button label to its Runnable. The label given here must be one of its keys.
     */
    final Map buttons;
    final String label;

    ChoiceButtonListener(DialogManager manager, Map buttons, String label) {
        this.manager = manager;
        this.buttons = buttons;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((Runnable) buttons.get(label)).run();
        manager.hideChoice();
        manager.dismiss();
    }
}
