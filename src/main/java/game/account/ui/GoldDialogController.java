/*
 * Owns the lazily built gold dialog and feeds it data: as a UserProfile listener it caches the
 * latest profile and forwards it when the dialog exists, and updateItems merges cashout records
 * into the session before pushing them to the dialog. Services and the PlayerProfile are resolved
 * from the locator once at construction. show builds the style and dialog on first use and reuses
 * them afterwards.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.data.entity.CashoutRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.model.UserProfile;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.hud.Padding;

public class GoldDialogController implements Listener<UserProfile> {
    final ServiceLocator serviceLocator;
    final GameAssets assets;
    PlayerSession session;
    private final ScreenMetrics metrics;
    private UserProfile profile;
    private GoldDialog dialog;
    private PlayerProfile playerProfile;

    public GoldDialogController(ServiceLocator locator) {
        serviceLocator = locator;

        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
        session = serviceLocator.get(PlayerSession.class);
        playerProfile = session.get(PlayerProfile.class);
    }

    @Override
    public void onUpdate(UserProfile profile) {
        this.profile = profile;
        if (dialog != null) {
            dialog.setModel(profile);
        }
    }

    @Override
    public void onClear() {
        if (dialog != null) {
        }
    }

    /**
     * A null argument only clears the dialog's log and leaves the session record untouched.
     * Otherwise incoming items are appended to the stored record's list, or the incoming record
     * becomes the stored one; for example a stored record of 3 items plus 2 incoming yields one
     * record of 5, written back to the session and shown if the dialog exists.
     */
    public void updateItems(CashoutRecord items) {
        if (items == null) {
            if (dialog != null) {
                dialog.updateItems(null);
            }
        }
        else {
            CashoutRecord record = session.get(CashoutRecord.class);
            if (record != null) {
                record.getItems().addAll(items.getItems());
            }
            else {
                record = items;
            }
            session.put(CashoutRecord.class, record);
            if (dialog != null) {
                dialog.updateItems(record);
            }
        }
    }

    public void show(Stage stage) {
        if (dialog == null) {
            GoldDialogStyle style = new GoldDialogStyle();
            style.titleFont = assets.titleFont;
            style.background = assets.getPopupBaseDrawable();
            style.titleBackground = assets.getTransparentPatch();
            style.padding = new Padding(0, 5, 0, 2);
            style.avatar = assets.getCloseIconDrawable();
            style.avatarPadding = new Padding(0,5,0,0);
            style.buttonBackground = assets.getNotificationLinePatch();
            style.font = assets.font18;
            style.smallFont = assets.font18;

            dialog = new GoldDialog(this, stage.getWidth(), stage.getHeight(), style);
        }

        // Every call, not just the first, re-shows the dialog, refreshes the top-up panel, reloads
        // the balance from the session's UserProfile and stretches the dialog over the whole stage
        // from the origin.
        dialog.show(stage, null);

        dialog.refresh();
        dialog.setModel(session.get(UserProfile.class));

        dialog.setSize(stage.getWidth(), stage.getHeight());
        dialog.setPosition(0, 0);
    }

    /**
     * Closes through consumesBack, which re-enables RoomScreen; does nothing before the dialog was
     * first shown.
     */
    public void hide() {
        if (dialog != null) {
            dialog.consumesBack();
        }
    }
}
