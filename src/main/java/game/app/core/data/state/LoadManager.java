package game.app.core.data.state;

import com.badlogic.gdx.Gdx;

import game.core.data.event.LoadEvent;

/**
 * Takes the player to the update that the meta document offers.
 */
public class LoadManager {

    /**
     * Opens the update's page; a meta without an update offer or page opens nothing.
     */
    public void load(LoadEvent event) {
        // Both the offer and its URL are checked, because either may be null. openURI goes through
        // libGDX's Gdx.net.
        if (event.getUpdateInfo() != null && event.getUpdateInfo().getUrl() != null) {
            Gdx.net.openURI(event.getUpdateInfo().getUrl());
        }
    }
}
