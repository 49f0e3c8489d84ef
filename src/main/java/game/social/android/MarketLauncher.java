package game.social.android;

import android.app.Activity;

/**
 * The app's store page launcher, created by the game activity and handed to the game.
 */
public class MarketLauncher {
    final Activity activity;

    /**
     * Keeps the activity it was created with for as long as it lives.
     */
    public MarketLauncher(Activity activity) {
        this.activity = activity;
    }
}
