package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The chicken pot button: puts the own share into the pot and removes the button.
 */
class CloseClickListener extends ClickListener {
    final BacayGameScreen owner;

    CloseClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.logic.joinChicken();
        owner.startButton.remove();
    }
}
