/*
 * Chooses what a click opens from the platform and the loaded data. On the web platform it opens
 * the reference link from ServerConfig; elsewhere it shows the support dialog when the LoadEvent
 * carries support data, or opens the event's URL when it does not.
 */
package game.login2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.app.EngineHolder;
import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;
import game.lobby.home.SupportDialogController;
import game.net.config.ServerConfig;
import game.app.core.platform.PlatformService;
import game.app.core.platform.Platform;

class OpenWebOrDetailClickListener extends ClickListener {
    final LoginScreen screen;

    OpenWebOrDetailClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (EngineHolder.getEngine().get(PlatformService.class).getConfig().getPlatform() == Platform.WEB) {
            // linkReference is held Base64-encoded, so decodeString turns it back into the URI
            // string before opening.
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.linkReference));
        } else {
            // With no LoadEvent registered yet, a click on a non-web platform does nothing.
            if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class) != null) {
                if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getSupportData() != null) {
                    screen.context.get(SupportDialogController.class).show();
                } else {
                    Gdx.net.openURI(EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getUrl());
                }
            }
        }
    }
}
