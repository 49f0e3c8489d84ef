/*
 * Click handler that shows the rules dialog on the panel's stage through the GuideDialogOpener
 * registered in the panel's locator; the opener reuses one dialog.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenGuideListener extends ClickListener {
    final SicBoPanel screen;

    OpenGuideListener(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.locator.get(GuideDialogOpener.class).showGuide(screen.getStage());
    }
}
