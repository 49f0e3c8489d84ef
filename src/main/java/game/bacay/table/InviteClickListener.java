package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clears the action panel and greys out the pass button for three seconds.
 */
class InviteClickListener extends ClickListener {
    final BacayGameScreen owner;

    InviteClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.actionPanel.clear();
        owner.passButton.setDisabled(true);
        // Alpha 0.3 is a visual cue only. It is setDisabled that actually blocks clicks.
        owner.passButton.addAction(Actions.alpha(0.3f));
        // After 3 seconds EnableButtonTask turns the button back on and restores full alpha.
        owner.passButton.addAction(Actions.delay(3.0f, Actions.run(new EnableButtonTask(this))));
    }
}
