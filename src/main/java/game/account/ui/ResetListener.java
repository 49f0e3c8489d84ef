package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.login2.LoginScreen;

/**
 * The side menu's exit row: closes the menu, clears the session and the home screen's data, then
 * shows the login screen.
 */
class ResetListener extends ClickListener {
    final RoomScreen owner;

    ResetListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.getSideMenu().dismiss();
        // The session and data are cleared before the state change, so the login screen starts
        // without the old account.
        owner.leaveRoom();
        owner.stateManager.setState(owner.context.get(LoginScreen.class));
    }
}
