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
        owner.logic.startGame();
        owner.readyButton.setDisabled(true);
        // Alpha 0.3 is a visual cue only. It is setDisabled that actually blocks clicks.
        owner.readyButton.addAction(Actions.alpha(0.3f));
        // After 3 seconds EnableButtonTask turns the button back on and restores full alpha.
        owner.readyButton.addAction(Actions.delay(3.0f, Actions.run(new EnableButtonTask(this))));
    }
}
