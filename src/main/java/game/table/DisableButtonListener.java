package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DisableButtonListener extends ClickListener {
    final TableScreen table;

    DisableButtonListener(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        if (table.startButton.isDisabled()) {
            return;
        }
        // Start is sent once, then the button is dimmed and disabled for three seconds; the check
        // above ignores repeated clicks meanwhile. The delay runs on the stage, so it goes on while
        // the round has taken the button off the table.
        table.roomCommands.startGame();
        table.startButton.setDisabled(true);
        table.startButton.addAction(Actions.alpha(0.3f));
        table.startButton.getStage().addAction(Actions.delay(3f, Actions.run(new EnableButtonTask(this))));
    }
}
