/*
 * Listens for account updates and shows a ResultDialog that is built on the first show and reused
 * afterwards. onUpdate keeps the latest record and pushes it into the dialog only once the dialog
 * exists. show fills a DialogStyle from GameAssets, shows the dialog on the stage and centers it.
 */
package game.result.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.model.AccountDetails;
import game.ui.account.PanelManager;

public class ResultPanelHost implements Listener<AccountDetails> {
    final GameAssets gameData;

    private final ServiceLocator context;
    private final ScreenMetrics scoreBoard;
    protected final PanelManager fontService;
    /**
     * Null until the first show call.
     */
    private ResultDialog panel;
    private AccountDetails record;
    public ResultPanelHost(ServiceLocator context) {
        this.context = context;
        gameData = context.get(GameAssets.class);
        scoreBoard = context.get(ScreenMetrics.class);
        fontService = context.get(PanelManager.class);
    }

    /**
     * Updates that arrive before the first show are only stored.
     */
    @Override
    public void onUpdate(AccountDetails data) {
        this.record = data;
        if (this.panel != null) {
            this.panel.setRecord(this.record);
        }
    }

    /**
     * Clearing leaves both the stored record and the dialog's labels unchanged.
     */
    @Override
    public void onClear() {

    }

    public void show(Stage stage) {
        if (panel == null) {
            DialogStyle style = new DialogStyle();
            style.titleFont = gameData.titleFont;
            style.background = gameData.getPopupBaseDrawable();
            style.overlay = gameData.getTransparentPatch();
            style.titlePadding = new Padding(0, 5, 0, 2);
            style.avatar = gameData.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            style.background2 = gameData.getNotificationLinePatch();

            style.titleFont2 = gameData.font15;
            style.labelFont = gameData.font15;
            style.topBackground = gameData.getTabMessageActive();
            style.bottomBackground = gameData.getTabMessageNormal();

            panel = new ResultDialog(this, stage.getWidth(), stage.getHeight(), style);
        }

        panel.show(stage, null);
        // Centers using the dialog's current size: on a 1280 by 720 stage a 600 by 400 dialog
        // lands at 340, 160.
        panel.setPosition(
                (stage.getWidth() - panel.getWidth()) / 2f,
                (stage.getHeight() - panel.getHeight()) / 2f
        );
    }
}
