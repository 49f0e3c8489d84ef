/*
 * Click handler that switches the owning card top-up panel to its history tab; it keeps no other
 * state.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener {
    final CardTopUpPanel screen;

    BackListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.showHistoryTab();
    }
}
