/*
 * Click handler that shows the gold dialog on the table's stage. Unlike ReadyAndStartTask, it does
 * not disable the room screen or flush analytics.
 */
package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class StartListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        table.context.get(GoldDialogController.class).show(table.stage);
    }

    final PhomTableScreen table;

    StartListener(PhomTableScreen phomtablescreen)
    {
        super();
        this.table = phomtablescreen;
    }
}
