/*
 * Receives bet-history payloads as a session Listener and presents them in a lazily built
 * HistoryDialog. onUpdate caches the latest BetRecordList and refreshes the dialog if it exists;
 * showHistory builds the dialog on first use, shows it, applies the cached list and centres it on
 * the stage. An update that arrives before the dialog exists is therefore kept and applied at the
 * next showHistory.
 */
package game.bet;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.net.message.BetRecordList;
import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;

public class HistoryPresenter implements Listener<BetRecordList> {


    /**
     * Package-visible, like services, because HistoryDialog reads fonts, patches and the
     * MoneyFormatter through this presenter.
     */
    final GameAssets settings;

    final ServiceLocator services;

    private final ScreenMetrics skin;
    private PlayerSession gameSession;
    private PlayerProfile userStore;

    private HistoryDialog historyDialog;
    private BetRecordList records;

    public HistoryPresenter(ServiceLocator services) {
        this.services = services;
        settings = services.get(GameAssets.class);
        skin = services.get(ScreenMetrics.class);
        gameSession = services.get(PlayerSession.class);
        userStore = gameSession.get(PlayerProfile.class);
    }

    @Override
    public void onUpdate(BetRecordList payload) {
        // Cached even when no dialog exists yet, so showHistory can render it later.
        this.records = payload;
        if (historyDialog != null)
            historyDialog.setRecords(payload.getRecords());
    }

    @Override
    public void onClear() {
        if (historyDialog != null)
            historyDialog.setRecords(null);
    }

    public void showHistory(Stage stage) {
        // Built once with its style; later calls reuse the same dialog.
        if (historyDialog == null) {
            HistoryDialogStyle style = new HistoryDialogStyle();
            style.titleFont = settings.titleFont;
            style.background = settings.getLargePopupBackground();
            style.overlay = settings.getTransparentPatch();
            style.titlePadding = new Padding(0, 5, 0, 2);
            style.avatar = settings.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            style.tableBackground = settings.getNotificationLinePatch();

            BitmapFont font = settings.font18;
            style.bodyFont = font;
            style.valueFont = font;
            historyDialog = new HistoryDialog(this, stage.getWidth(),
                    stage.getHeight(), style);
        }

        historyDialog.show(stage, null);

        historyDialog.setSize(682, 444);
        // Applied after setSize and before centring; each show sorts and rebuilds from the cached
        // list again.
        if (records != null)
            historyDialog.setRecords(records.getRecords());

        // Centring uses the 682 by 444 size: on a 1280 by 720 stage the dialog sits at (299, 138).
        historyDialog.setPosition((stage.getWidth() - historyDialog.getWidth()) / 2,
                (stage.getHeight() - historyDialog.getHeight()) / 2);
    }
}
