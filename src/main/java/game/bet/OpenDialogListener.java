/*
 * Click handler that asks the panel's controller for scoreboard data, then shows the BetDialog
 * found in the panel's locator on the panel's stage.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenDialogListener extends ClickListener {
    final SicBoPanel screen;

    OpenDialogListener(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.controller.requestScoreboard();
        screen.locator.get(BetDialog.class).show(screen.getStage());
    }
}
