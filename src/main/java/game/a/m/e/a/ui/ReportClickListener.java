/*
 * Click listener for the confirm button that opens a confirmation dialog with one line of text.
 * Confirming runs a ReportConfirmTask, which calls announceSam on the panel's controller.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.ui.dialog.DialogManager;

import java.util.Arrays;

class ReportClickListener extends ClickListener {
    final CardTablePanel panel;
    final DialogManager messageBox;

    ReportClickListener(CardTablePanel panel, DialogManager messageBox) {
        this.panel = panel;
        this.messageBox = messageBox;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        messageBox.showConfirm(
                panel.getStage(),
                Arrays.asList("Bạn có chắc muốn báo sâm?"),
                new ReportConfirmTask(this));
    }
}
