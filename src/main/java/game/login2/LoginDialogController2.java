/*
 * Shows the forgot-password dialog, building it and its style once on the first call and reusing
 * it; each call sizes it to 398 by 442 and centers it on the locator's Stage.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;

public class LoginDialogController2 {
    private final ServiceLocator serviceLocator;
    private LoginListener2 listener;
    private final GameAssets assets;
    private ForgotPasswordDialog dialog;

    public LoginDialogController2(ServiceLocator aLocator, LoginListener2 aListener) {
        serviceLocator = aLocator;
        listener = aListener;
        assets = serviceLocator.get(GameAssets.class);
    }

    public void show() {
        if (dialog == null) {
            DialogStyle style = new DialogStyle();
            style.titleFont = assets.titleFont;
            style.background = assets.getLoginBackground();
            style.titleBackground = assets.getTransparentPatch();
            style.padding = new Padding(0, 5, 0, 2);
            style.avatar = assets.getCloseIconDrawable();
            style.avatarPadding = new Padding(0,0,0,0);

            dialog = new ForgotPasswordDialog(style, assets, listener);
            // The extra row and empty 400-wide cell are added only at creation, so repeated shows
            // do not add more.
            dialog.row();
            dialog.add().minWidth(400);

        }

        Stage stage = serviceLocator.get(Stage.class);
        dialog.layout();
        dialog.setWidth(398);
        dialog.setHeight(442);
        // Centering example: a 1280 by 720 stage puts the dialog at (441, 139).
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);

        dialog.show(stage, null);
    }
}
