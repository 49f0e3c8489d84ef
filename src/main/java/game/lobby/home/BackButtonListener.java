/*
 * Click listener that hands a back-button click to the lobby screen's resume method and keeps no
 * other state.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackButtonListener extends ClickListener {
    final LobbyScreen screen;

    BackButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.resume();
    }
}
