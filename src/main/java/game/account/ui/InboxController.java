/*
 * Forwards session data to an InboxDialog that is built only when first needed: profile updates,
 * cashout history batches and tab changes reach the dialog only once it exists. Non-null history
 * batches are also merged into the PlayerSession, so a dialog created later can read them. show
 * builds the dialog on first use, sizes it to the whole stage, and on every opening reloads both
 * the stored history and the stored UserProfile.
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
import game.app.data.session.model.CashoutHistory;

public class InboxController implements Listener<UserProfile> {
    private InboxDialog dialog;
    final ServiceLocator context;
    final GameAssets assets;
    private final ScreenMetrics fonts;
    PlayerSession dataStore;

    public InboxController(ServiceLocator context) {
        this.context = context;
        this.assets = context.get(GameAssets.class);
        this.fonts = context.get(ScreenMetrics.class);
        this.dataStore = context.get(PlayerSession.class);
    }

    @Override
    public void onUpdate(UserProfile profile) {
        // Updates that arrive before the first show are dropped; show reads the profile from the
        // session instead.
        if (this.dialog != null) {
            this.dialog.setMessage(profile);
        }

    }

    public void setAlerts(CashoutHistory history) {
        // A null batch clears the dialog's list but leaves the stored history untouched.
        if (history == null) {
            if (this.dialog != null) {
                this.dialog.setAlerts((CashoutHistory) null);
            }
        } else {
            CashoutHistory stored = this.dataStore.get(CashoutHistory.class);
            if (stored != null) {
                // New items are appended to the stored object's own list, so the stored history
                // grows with each batch; the first batch is stored as it is.
                stored.getItems().addAll(history.getItems());
            } else {
                stored = history;
            }

            this.dataStore.put(CashoutHistory.class, stored);
            if (this.dialog != null) {
                this.dialog.setAlerts(stored);
            }
        }

    }

    public void onTabChanged(int tab) {
        if (this.dialog != null) {
            this.dialog.onTabChanged(tab);
        }

    }

    @Override
    public void onClear() {
        if (this.dialog != null) {
        }

    }

    public void show(Stage stage) {
        if (this.dialog == null) {
            InboxDialogStyle style = new InboxDialogStyle();
            style.titleFont = this.assets.titleFont;
            style.background = this.assets.getPopupBaseDrawable();
            style.overlay = this.assets.getTransparentPatch();
            style.titlePadding = new Padding(0.0F, 5.0F, 0.0F, 2.0F);
            style.avatar = this.assets.getCloseIconDrawable();
            style.avatarPadding = new Padding(0.0F, 5.0F, 0.0F, 0.0F);
            style.lineBackground = this.assets.getNotificationLinePatch();
            style.contentFont = this.assets.font18;
            style.bodyFont = this.assets.font18;
            style.closeIcon = this.assets.getHeaderPatch();
            this.dialog = new InboxDialog(this, stage.getWidth(), stage.getHeight(), style);
        }

        this.dialog.show(stage, null);
        // Because the dialog takes the full stage size, the centering below gives (W - W) / 2 = 0
        // on both axes.
        this.dialog.setSize(stage.getWidth(), stage.getHeight());
        this.dialog.setAlerts(this.dataStore.get(CashoutHistory.class));
        this.dialog.setMessage(this.dataStore.get(UserProfile.class));
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
    }

    public void hide() {
        if (this.dialog != null) {
            this.dialog.consumesBack();
        }

    }
}
