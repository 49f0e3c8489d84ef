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

    public void clicked(InputEvent inputevent, float f, float f1)
    {
        table.phomActions.startGame();
        table.startButton.setDisabled(true);
        table.startButton.addAction(Actions.alpha(0.3F));
        // Alpha and delay run in parallel on the actor, so the dimming is not held up by the
        // delay.
        table.startButton.addAction(Actions.delay(3F, Actions.run(new ButtonRestoreTask(this))));
    }

    final PhomTableScreen table;

    ButtonFadeListener(PhomTableScreen phomtablescreen)
    {
        super();
        this.table = phomtablescreen;
    }
}
