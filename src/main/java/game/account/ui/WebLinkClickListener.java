/*
 * On click, flushes analytics, marks the room to skip its next alert, then picks a target by
 * platform. Web builds open a URL decoded from a Base64 value in the server config. Other
 * platforms read the loaded LoadEvent and show the support dialog when it has support data, or
 * open its link otherwise. If no LoadEvent is registered on a non-web platform, nothing opens.
 */
package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.app.EngineHolder;
import game.assets.AnalyticsTracker;
import game.net.config.ServerConfig;
import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.lobby.home.SupportDialogController;

class WebLinkClickListener extends ClickListener {
    final RoomScreen owner;

    WebLinkClickListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        AnalyticsTracker.getInstance().flush();
        // The flag is set before any branch, so it is set even when nothing opens.
        owner.ignoreNextAlert = true;
        final PlatformService platformService = EngineHolder.getEngine().get(PlatformService.class);
        if (platformService.getDevice().getPlatform() == Platform.WEB) {
            final String url = Base64Coder.decodeString(ServerConfig.linkReference);
            Gdx.net.openURI(url);
        } else if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class) != null) {
            // The LoadEvent is looked up again for each use instead of being held in a local.
            if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getSupportData() != null) {
                owner.context.get(SupportDialogController.class).show();
            } else {
                Gdx.net.openURI(EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getLink());
            }
        }
    }
}
