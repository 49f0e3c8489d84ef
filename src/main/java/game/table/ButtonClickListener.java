/*
 * Click listener that calls resume on the table it was built with each time it is clicked.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
    final TableScreen table;

    ButtonClickListener(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        table.resume();
    }
}
