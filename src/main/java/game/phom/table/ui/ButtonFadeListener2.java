/*
 * Debounced ready button for the Sam table. A click sends start, disables and dims the button, and
 * schedules ButtonRestoreTask2 to undo both three seconds later.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonFadeListener2 extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        // The button stays disabled during the cooldown, so repeat clicks return here and never
        // send start a second time.
        if(table.readyButton.isDisabled())
        {
            return;
        }
        table.tableCommands.startGame();
        table.readyButton.setDisabled(true);
        table.readyButton.addAction(Actions.alpha(0.3F));
        table.readyButton.getStage().addAction(Actions.delay(3F, Actions.run(new ButtonRestoreTask2(this))));
    }

    final SamTableScreen table;

    ButtonFadeListener2(SamTableScreen samtablescreen)
    {
        super();
        this.table = samtablescreen;
    }
}
