/*
 * Shows a password-change dialog, building it with a popup style once and reusing it afterward.
 * Each call sizes it to 398 by 305, centers it on the Stage taken from the ServiceLocator, shows
 * it, and resets both fields to their placeholder text, so input from an earlier opening never
 * carries over.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.protocol.base.outgoing.OutboundCommands;
import game.di.ServiceLocator;

public class PasswordController {
    private PasswordDialog dialog;
    private final ServiceLocator context;
    private final OutboundCommands accountService;
    private final GameAssets skin;
    private final ScreenMetrics fonts;

    public PasswordController(ServiceLocator context) {
        this.context = context;
        this.accountService = context.get(OutboundCommands.class);
        this.skin = context.get(GameAssets.class);
        this.fonts = context.get(ScreenMetrics.class);
    }

    public void show(String title) {
        // The title is used only when the dialog is first built; titles passed on later calls are
        // ignored.
        if (this.dialog == null) {
            DialogStyle style = new DialogStyle();
            style.titleFont = this.skin.titleFont;
            style.background = this.skin.getPopupBaseDrawable();
            style.overlay = this.skin.getTransparentPatch();
            style.titlePadding = new Padding(0.0F, 5.0F, 0.0F, 2.0F);
            style.avatar = this.skin.getCloseIconDrawable();
            style.avatarPadding = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
            this.dialog = new PasswordDialog(title, style, this.skin, this.accountService);
            this.dialog.row();
            // An empty trailing cell with a minimum width of 400 is added below the dialog's
            // existing rows.
            this.dialog.add().minWidth(400.0F);
        }

        Stage stage = this.context.get(Stage.class);
        this.dialog.layout();
        this.dialog.setWidth(398.0F);
        this.dialog.setHeight(305.0F);
        // For an 800 by 480 stage the position is ((800 - 398) / 2, (480 - 305) / 2) = (201,
        // 87.5).
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
        this.dialog.show(stage, null);
        this.dialog.resetFields();
    }
}
