/*
 * Click listener that shows the personal info controller on the lobby stage; nothing else happens
 * on the click.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.PersonalInfoController;

class RankingButtonListener extends ClickListener {
    final LobbyScreen screen;

    RankingButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The controller is fetched from the context on each click, so it must be registered
        // before the first click.
        screen.context.get(PersonalInfoController.class).show(screen.stage);
    }
}
