/*
 * Click handler that switches the owning card top-up panel to its info tab; it keeps only that
 * panel reference.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmListener extends ClickListener {
    final CardTopUpPanel screen;

    ConfirmListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.showInfoTab();
    }
}
