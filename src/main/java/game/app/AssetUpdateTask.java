/*
 * Reports ready once the application's asset manager has finished its queued loads; each check
 * also advances loading by one update step.
 */
package game.app;

import game.loading.ReadyCondition;

class AssetUpdateTask implements ReadyCondition {
    final GameApplication app;

    AssetUpdateTask(GameApplication app) {
        this.app = app;
    }

    @Override
    public boolean isReady() {
        return app.assetManager.update();
    }

}
