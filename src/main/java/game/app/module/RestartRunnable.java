package game.app.module;

import android.app.Activity;

/**
 * Recreates the game activity on the main thread, which builds the game anew.
 */
class RestartRunnable implements Runnable {
    final Activity activity;

    RestartRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recreate();
    }
}
