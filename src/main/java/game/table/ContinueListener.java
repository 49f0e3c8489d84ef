/*
 * Click listener that opens the GoldDialogController from the table's context on the table's stage
 * when clicked.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class ContinueListener extends ClickListener {
    final TableScreen table;

    ContinueListener(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        table.context.get(GoldDialogController.class).show(table.stage);
    }
}
