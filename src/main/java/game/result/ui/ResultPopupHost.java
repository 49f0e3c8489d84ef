/*
 * Listens for account updates and feeds them to a ResultPopup. The latest record is kept in record
 * and is sent to the popup on each update once the popup exists. On first use, show fills a
 * PopupStyle from GameAssets; on every call it shows, sizes and centers the popup.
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

/**
 * Creates a ResultPopup lazily and reuses it. Records that arrive before the first show() are
 * stored and applied when the popup is created.
 */
public class ResultPopupHost implements Listener<AccountDetails> {
    final GameAssets gameData;

    private final ServiceLocator context;
    private final ScreenMetrics scoreBoard;
    protected final PanelManager fontService;
    private ResultPopup popup;
    /**
     * The latest update, or null if none has arrived.
     */
    private AccountDetails record;
    public ResultPopupHost(ServiceLocator context) {
        this.context = context;
        gameData = context.get(GameAssets.class);
        scoreBoard = context.get(ScreenMetrics.class);
        fontService = context.get(PanelManager.class);
    }

    @Override
    public void onUpdate(AccountDetails data) {
        this.record = data;
        if (this.popup != null) {
            this.popup.setRecord(this.record);
        }
    }

    /**
     * Clearing leaves the stored record and the popup's content as they are.
     */
    @Override
    public void onClear() {

    }

    public void show(Stage stage) {
        if (popup == null) {
            PopupStyle style = new PopupStyle();
            style.titleFont = gameData.titleFont;
            style.background = gameData.getPopupBaseDrawable();
            style.overlay = gameData.getTransparentPatch();
            style.titlePadding = new Padding(0, 5, 0, 2);
            style.avatar = gameData.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            style.background3 = gameData.getNotificationLinePatch();

            style.titleFont3 = gameData.font15;
            style.labelFont = gameData.font15;

            popup = new ResultPopup(this, stage.getWidth(), stage.getHeight(), style);
            // Skipped when no update has arrived yet, so the count labels keep their empty text.
            if (record != null) {
                popup.setRecord(record);
            }
        }

        popup.show(stage, null);
        // Sizing to the preferred size first makes the centering below use the laid-out size; a
        // 600 by 400 popup on a 1280 by 720 stage sits at 340, 160.
        popup.setSize(popup.getPrefWidth(), popup.getPrefHeight());
        popup.setPosition(
                (stage.getWidth() - popup.getWidth()) / 2f,
                (stage.getHeight() - popup.getHeight()) / 2f
        );
    }
}
