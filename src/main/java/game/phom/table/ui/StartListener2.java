/*
 * Click handler that shows the gold dialog on the Sam table's stage. Unlike ReadyAndStartTask2, it
 * does not disable the room screen or flush analytics.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class StartListener2 extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        table.context.get(GoldDialogController.class).show(table.stage);
    }

    final SamTableScreen table;

    StartListener2(SamTableScreen samtablescreen)
    {
        super();
        this.table = samtablescreen;
    }
}
