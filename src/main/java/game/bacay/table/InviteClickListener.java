package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The host's start button: starts the round and greys the button out for three seconds.
 */
class InviteClickListener extends ClickListener {
    final BacayGameScreen owner;

    InviteClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (owner.readyButton.isDisabled()) {
            return;
        }
        owner.logic.startGame();
        owner.readyButton.setDisabled(true);
        // Alpha 0.3 is a visual cue only. The disabled check above blocks clicks.
        owner.readyButton.addAction(Actions.alpha(0.3f));
        // After 3 seconds EnableButtonTask turns the button back on and restores full alpha; the
        // delay runs on the stage, so it goes on while the round has taken the button off the table.
        owner.readyButton.getStage().addAction(Actions.delay(3.0f, Actions.run(new EnableButtonTask(this))));
    }
}
