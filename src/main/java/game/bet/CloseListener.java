/*
 * Click handler that closes the SicBo panel it was built with by calling its close method.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
    final SicBoPanel screen;

    CloseListener(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.close();
    }
}
