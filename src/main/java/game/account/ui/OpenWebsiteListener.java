package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.data.DataRegistry;
import game.assets.AnalyticsTracker;
import game.core.data.event.LoadEvent;

/**
 * The home screen's corner image: opens the meta's link in the browser; nothing happens before
 * the meta is loaded or when it has no link.
 */
class OpenWebsiteListener extends ClickListener {
    final RoomScreen owner;

    OpenWebsiteListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The flush happens on every tap, even when no link opens.
        AnalyticsTracker.getInstance().flush();
        LoadEvent meta = owner.context.get(DataRegistry.class).get(LoadEvent.class);
        // Both checks are needed: the meta is null until it is loaded, and a loaded meta may carry
        // no link.
        if (meta != null && meta.getLink() != null) {
            Gdx.net.openURI(meta.getLink());
        }
    }
}
