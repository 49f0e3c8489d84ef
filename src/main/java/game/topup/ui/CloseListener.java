/*
 * Click handler that switches the owning card top-up panel to its package tab; it keeps only that
 * panel reference.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
    final CardTopUpPanel screen;

    CloseListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.showPackageTab();
    }
}
