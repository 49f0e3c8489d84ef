package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends start, then debounces the start button: it is disabled and dimmed to 30% opacity, then
 * restored after 3 seconds.
 */
class ButtonFadeListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        if(table.startButton.isDisabled())
        {
            return;
        }
        table.phomActions.startGame();
        table.startButton.setDisabled(true);
        table.startButton.addAction(Actions.alpha(0.3F));
        // The alpha runs on the button and the delay on the stage, so the dimming is not held up
        // by the delay and the cooldown goes on while the round has taken the button off the table.
        table.startButton.getStage().addAction(Actions.delay(3F, Actions.run(new ButtonRestoreTask(this))));
    }

    final PhomTableScreen table;

    ButtonFadeListener(PhomTableScreen phomtablescreen)
    {
        super();
        this.table = phomtablescreen;
    }
}
