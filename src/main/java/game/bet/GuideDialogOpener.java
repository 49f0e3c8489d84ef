/*
 * Lazily builds one GuideDialog from shared game assets and shows it centred on a given stage. The
 * constructor pulls assets, screen metrics and the session's player profile from the
 * ServiceLocator. showGuide creates the style and dialog only on its first call and reuses that
 * instance afterwards.
 */
package game.bet;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;

public class GuideDialogOpener {

    /**
     * Package-visible so GuideDialog can read fonts and patches through its owner.
     */
    final GameAssets settings;

   private final ServiceLocator services;

    private final ScreenMetrics uiSkin;
    private final PlayerSession gameSession;
    private final PlayerProfile userStore;

    private GuideDialog guideDialog;

    public GuideDialogOpener(ServiceLocator services) {
        this.services = services;
        settings = services.get(GameAssets.class);
        uiSkin = services.get(ScreenMetrics.class);
        gameSession = services.get(PlayerSession.class);
        // The profile is looked up through the session, so PlayerSession must already be
        // registered in the locator.
        userStore = gameSession.get(PlayerProfile.class);
    }
    public void showGuide(Stage stage) {
        // Built once; later calls skip style setup and reuse the same dialog, so its text and
        // layout are fixed at first show.
        if (guideDialog == null) {
            GuideDialogStyle style = new GuideDialogStyle();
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
            guideDialog = new GuideDialog(this, stage.getWidth(),
                    stage.getHeight(), style);
        }

        guideDialog.show(stage, null);

        // Size is set after show, and centring comes after that so it uses 682 by 444: on a 1280
        // by 720 stage the dialog lands at (299, 138).
        guideDialog.setSize(682, 444);

        guideDialog.setPosition((stage.getWidth() - guideDialog.getWidth()) / 2,
                (stage.getHeight() - guideDialog.getHeight()) / 2);
    }
}
