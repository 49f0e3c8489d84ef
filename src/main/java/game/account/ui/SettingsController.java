/*
 * Shows a settings dialog built once from the small popup style and reused, sized to a fixed 398
 * by 265 and centered on the Stage fetched from the service locator on every call.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.hud.DialogStyle;

public class SettingsController {
    private final ServiceLocator serviceLocator;
    private final GameAssets assets;
    private final ScreenMetrics metrics;
    private SettingsDialog dialog;

    public SettingsController(ServiceLocator aLocator) {
        serviceLocator = aLocator;
        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
    }

    public void show() {
        // The extra row and empty 300-wide cell are added only at creation, so repeated calls do
        // not stack cells.
        if (dialog == null) {
            DialogStyle style = assets.getSmallPopupStyle();
            dialog = new SettingsDialog(style, assets);
            dialog.row();
            dialog.add().minWidth(300);
        }

        Stage stage = serviceLocator.get(Stage.class);
        dialog.layout();
        dialog.setWidth(dialog.getPrefWidth());
        dialog.setHeight(dialog.getPrefHeight());
        dialog.setWidth(398);
        dialog.setHeight(265);
        // Centering uses the fixed size; an 800 by 480 stage gives (201, 107.5).
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);

        dialog.show(stage, null);
    }
}
