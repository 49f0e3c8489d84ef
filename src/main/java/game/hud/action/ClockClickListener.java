/*
 * Posts a BacayButtonClickEvent with the owning ClockWidget's slot index on that widget's event
 * bus when its side-bet button is clicked.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bacay.event.impl.BacayButtonClickEvent;

class ClockClickListener extends ClickListener {
    final ClockWidget owner;

    ClockClickListener(ClockWidget clockController) {
        this.owner = clockController;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            this.owner.sender.post(new BacayButtonClickEvent(this.owner.getSlotIndex()));
            // Runs only after post returns, so if posting throws, the button stays visible.
            this.owner.button.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
