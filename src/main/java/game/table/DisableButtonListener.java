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
        // Start is sent once, then the button is dimmed and disabled for three seconds to block
        // repeated clicks.
        table.roomCommands.startGame();
        table.startButton.setDisabled(true);
        table.startButton.addAction(Actions.alpha(0.3f));
        table.startButton.addAction(Actions.delay(3f, Actions.run(new EnableButtonTask(this))));
    }
}
