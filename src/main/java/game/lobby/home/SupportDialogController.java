/*
 * Creates the support choice dialog on the first show and reuses it afterwards. Each time it sizes
 * the dialog to 398 by 305 and centers it on the stage.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.hud.DialogStyle;

public class SupportDialogController {
    private final ServiceLocator container;
    private final GameAssets assets;
    private final ScreenMetrics uiFactory;
    private SupportChoiceDialog dialog;

    public SupportDialogController(ServiceLocator container) {
        this.container = container;
        this.assets = container.get(GameAssets.class);
        this.uiFactory = container.get(ScreenMetrics.class);
    }


    public void show() {
        // Because the dialog is built only once, its phone button reflects the LoadEvent as it was
        // at the first show.
        if (this.dialog == null) {
            DialogStyle style = this.assets.getSmallPopupStyle();
            SupportChoiceDialog dialog = new SupportChoiceDialog(style, this.assets);
            dialog.row();
            // Appends an extra empty row with a 450 minimum width to the dialog table.
            dialog.add().minWidth(450f);
            this.dialog = dialog;
        }

        Stage stage = this.container.get(Stage.class);
        this.dialog.layout();
        this.dialog.setWidth(398f);
        this.dialog.setHeight(305f);
        // Example: a 1280 by 720 stage places the dialog at (441, 207.5).
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
        this.dialog.show(stage, null);
    }
}
