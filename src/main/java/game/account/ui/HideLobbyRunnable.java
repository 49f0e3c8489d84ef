package game.account.ui;

import com.badlogic.gdx.Gdx;

/**
 * Confirms the exit question of the home screen: ends the application.
 */
class HideLobbyRunnable implements Runnable {
    final RoomScreen owner;

    HideLobbyRunnable(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        // Gdx.app.exit schedules the shutdown; the screen is not consulted.
        Gdx.app.exit();
    }
}
