/*
 * Click listener that calls the table's resume on every click, with no checks of its own.
 */
package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SeatListener extends ClickListener {

    final LiengTable table;

    SeatListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        this.table.resume();
    }
}
