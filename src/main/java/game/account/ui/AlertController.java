/*
 * Holds the latest UserProfile pushed through the Listener callback and builds a GiftDialog,
 * styled from GameAssets, the first time show is called. Later calls reuse that same dialog: each
 * one shows it on the given stage, fixes its width at 600 and its height at its preferred height,
 * then centers it. The constructor takes GameAssets, ScreenMetrics and PlayerSession from the
 * ServiceLocator and reads the PlayerProfile from the session once, at construction.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.core.model.UserProfile;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;

public class AlertController implements Listener<UserProfile> {
    private UserProfile alert;
    private GiftDialog dialog;
    private final ServiceLocator context;
    final GameAssets skin;
    private final ScreenMetrics fonts;
    PlayerSession dataStore;
    private PlayerProfile player;

    public AlertController(ServiceLocator context) {
        this.context = context;
        this.skin = context.get(GameAssets.class);
        this.fonts = context.get(ScreenMetrics.class);
        this.dataStore = context.get(PlayerSession.class);
        this.player = this.dataStore.get(PlayerProfile.class);
    }

    @Override
    public void onUpdate(UserProfile alert) {
        // Only stores the profile; the dialog is not refreshed here.
        this.alert = alert;
    }

    @Override
    public void onClear() {
        if (this.dialog != null) {
        }

    }

    public void show(Stage stage) {
        // The dialog and its style are built only once, so the stage size passed to the
        // constructor is the one from the first call.
        if (this.dialog == null) {
            GiftDialogStyle style = new GiftDialogStyle();
            style.titleFont = this.skin.titleFont;
            style.background = this.skin.getLargePopupBackground();
            style.overlay = this.skin.getTransparentPatch();
            style.titlePadding = new Padding(0.0F, 5.0F, 0.0F, 2.0F);
            style.avatar = this.skin.getCloseIconDrawable();
            style.avatarPadding = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
            style.buttonBackground = this.skin.getNotificationLinePatch();
            style.font = this.skin.font18;
            style.smallFont = this.skin.semiboldFont;
            this.dialog = new GiftDialog(this, stage.getWidth(), stage.getHeight(), style);
        }

        this.dialog.show(stage, null);
        this.dialog.setWidth(600.0F);
        this.dialog.setHeight(this.dialog.getPrefHeight());
        // Centering uses the size set just above; for a 1280-wide stage and the 600 width, x is
        // (1280 - 600) / 2 = 340.
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
    }
}
