/*
 * Click handler attached to the icon image in each dealer row. A click shows one fixed toast
 * message and changes nothing else.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.ui.dialog.ToastDialog;

class ComingSoonListener extends ClickListener {
    final DealerTable table;

    ComingSoonListener(DealerTable table) {
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EngineHolder.getEngine().get(ToastDialog.class).show("Chức năng đang hoàn thiện");
    }
}
