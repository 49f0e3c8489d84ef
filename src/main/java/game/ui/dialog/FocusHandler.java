/*
 * Focus listener bound to an InputField. Its keyboard-focus callback has an empty body, so gaining
 * or losing focus triggers nothing here.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class FocusHandler extends FocusListener {
    final InputField owner;

    FocusHandler(InputField input) {
        owner = input;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
    }
}
