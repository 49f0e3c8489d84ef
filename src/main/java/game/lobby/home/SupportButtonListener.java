/*
 * Routes the support button. On the web it opens a decoded link. Elsewhere it opens the support
 * choice dialog when the LoadEvent has an account id, and the LoadEvent URL when it does not.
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
import game.assets.AnalyticsTracker;
import game.net.config.ServerConfig;

class SupportButtonListener extends ClickListener {
    final LobbyScreen screen;

    SupportButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // pendingReset and the analytics flush happen on every click, before any branch, even when
        // nothing ends up opening.
        screen.pendingReset = true;
        AnalyticsTracker.getInstance().flush();
        if (EngineHolder.getEngine().get(PlatformService.class).getPlatformInfo().getPlatform() == Platform.WEB) {
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.linkReference));
        } else {
            // With no LoadEvent on a non-web platform, the click opens nothing. A non-null but
            // empty account id still shows the dialog, which then offers only the chat button.
            if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class) != null) {
                if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getAccountId() != null) {
                    this.screen.context.get(SupportDialogController.class).show();
                } else {
                    String linkUrl = EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getUrl();
                    Gdx.net.openURI(linkUrl);
                }
            }
        }
    }
}
