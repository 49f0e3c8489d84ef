/*
 * Runnable that applies a captured config and store to the controller's panel.
 */
package game.lobby.home;

import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.CacheStore;

class ShowPanelTask implements Runnable {
    final SupportPanelController controller;
    final CacheConfig config;
    final CacheStore request;

    ShowPanelTask(SupportPanelController controller, CacheConfig config, CacheStore request) {
        this.controller = controller;
        this.config = config;
        this.request = request;
    }

    @Override
    public void run() {
        // controller.panel is read when the task runs, not when it is built, so it uses whatever
        // panel the controller holds at that moment.
        this.controller.panel.update(config, request);
    }
}
