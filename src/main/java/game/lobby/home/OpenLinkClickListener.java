/*
 * Opens an external URI from the support choice dialog. Off the web platform it uses the URL
 * carried by the registered LoadEvent; on the web it uses a Base64-decoded address from
 * ServerConfig.
 */
package game.lobby.home;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.app.EngineHolder;
import game.net.config.ServerConfig;

class OpenLinkClickListener extends ClickListener {
    final SupportChoiceDialog dialog;

    OpenLinkClickListener(SupportChoiceDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (EngineHolder.getEngine().get(PlatformService.class).getPlatformInfo().getPlatform() != Platform.WEB) {
            // Precondition: a LoadEvent is registered, since getUrl is called directly on the
            // lookup result.
            String linkUrl = EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getUrl();
            Gdx.net.openURI(linkUrl);
        } else {
            // The stored reference is Base64 text and is decoded on every click before it is
            // opened.
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.linkReference));
        }

    }
}
