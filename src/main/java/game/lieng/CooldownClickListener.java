package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CooldownClickListener extends ClickListener {

    final LiengTable table;

    CooldownClickListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (this.table.joinButton.isDisabled()) {
            return;
        }
        // The button is disabled and dimmed right after routing, so repeat clicks during the
        // three-second cooldown are ignored.
        this.table.actions.startGame();
        this.table.joinButton.setDisabled(true);
        this.table.joinButton.addAction(Actions.alpha(0.3f));
        // The re-enable runs as a delayed action on the stage, so it goes on while the round has
        // taken the button off the table.
        this.table.joinButton.getStage().addAction(Actions.delay(3.0f, Actions.run(new ReenableButtonAction(this))));
    }
}
