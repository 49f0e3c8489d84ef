/*
 * Click handler on ActionPanel's hit button that swaps the button bar for the chip tray dialog,
 * shown on the panel's stage.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.a.g.ui.SliderDialog;

class DismissListener extends ClickListener {
    final ActionPanel panel;
    final SliderDialog chipTray;

    DismissListener(ActionPanel panel, SliderDialog chipTray) {
        this.panel = panel;
        this.chipTray = chipTray;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The bar is hidden rather than cleared, so the same buttons come back when it is shown
        // again.
        panel.buttonBar.setVisible(false);
        chipTray.show(panel.getStage(), panel);
    }
}
