/*
 * Creates the player list panel once and keeps it fed with the session's cache store. createPanel
 * builds the panel and posts a first update from the current session. onUpdate posts later
 * updates, each paired with the session's current config, and onClear empties the panel. Nothing
 * is applied before createPanel has run.
 */
package game.lobby.home;

import com.badlogic.gdx.Gdx;

import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.CacheStore;
import game.app.EngineHolder;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.LoadingSpinner;

public class SupportPanelController implements Listener<CacheStore> {
    static String[] messages = {"Chơi xả láng", "Vui là chính", "Nhiều tiền thì zô", "Chiến thôi.", "Dân chơi phố núi", "Tuyển cao thủ", "Gà đây xơi đi", "Đệ nhất game bài", "Vô đối"};
    /**
     * Package-private so ShowPanelTask can reach it; null until createPanel is first called.
     */
    PlayerListPanel panel;
    private final ServiceLocator container;
    private final OutboundCommands purchaseService;
    private final GameAssets assets;


    public SupportPanelController(ServiceLocator container) {
        this.container = container;
        this.purchaseService = container.get(OutboundCommands.class);
        this.assets = container.get(GameAssets.class);
    }

    @Override
    public void onUpdate(CacheStore item) {
        if (this.panel != null) {
            LoadingSpinner loadingSpinner = EngineHolder.getEngine().get(LoadingSpinner.class);
            // Posted before the update task, so on the render thread the spinner hides first.
            Gdx.app.postRunnable(loadingSpinner::hide);

            // The config is read when the notification arrives, not when the task runs.
            CacheConfig config = container.get(PlayerSession.class).get(CacheConfig.class);
            // The spinner's hide and the panel update are posted to the render thread, so update
            // may be called from any thread (the room list's comes on the network thread).
            Gdx.app.postRunnable(new ShowPanelTask(this, config, item));
        }
    }

    @Override
    public void onClear() {
        if (this.panel != null) {
            // Clears directly on the calling thread, unlike onUpdate.
            this.panel.clear();
        }
    }


    public PlayerListPanel createPanel(float width, float height) {
        // Later calls return the first panel and ignore their width and height.
        if (this.panel == null) {
            PlayerListPanel panel = new PlayerListPanel(width, height, assets, this.purchaseService);
            // The width is fixed at 430 whatever width is passed. For the height, 720 minus a
            // 100-high bottom background minus 20 gives 600.
            panel.setSize(430f, height - assets.bottomBackground.getRegionHeight() - 20f);
            panel.layout();
            this.panel = panel;
            PlayerSession configService = container.get(PlayerSession.class);
            CacheConfig config = configService.get(CacheConfig.class);
            CacheStore item = configService.get(CacheStore.class);

            // The first fill is posted rather than applied, so the panel is returned empty and
            // filled when the render thread runs the task.
            Gdx.app.postRunnable(new ShowPanelTask(this, config, item));
        }

        return this.panel;
    }
}
