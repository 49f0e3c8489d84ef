/*
 * Click listener that shows the rules through the RulesPresenter registered in the lobby context,
 * on the lobby stage.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SettingsButtonListener extends ClickListener {
    final LobbyScreen screen;

    SettingsButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.get(RulesPresenter.class).showRules(screen.stage);
    }
}
