/*
 * Opens the URL carried by the registered LoadEvent on each click, looking the event up through
 * the engine's DataRegistry at click time so the most recently stored event is used.
 */
package game.login2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;

class OpenUrlClickListener extends ClickListener {
    final LoginScreen screen;

    OpenUrlClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getUrl());
    }
}
