/*
 * On click, opens the transfer popup on the personal-info dialog's stage through the
 * TransferPopupManager service. The title passed here takes effect only when the manager first
 * builds its form.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenTransferListener extends ClickListener {
    final PersonalInfoDialog dialog;
    final PersonalInfoController controller;

    OpenTransferListener(PersonalInfoDialog dialog, PersonalInfoController controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.controller.services.get(TransferPopupManager.class).show(dialog.getStage(), "CHUYỂN KHOẢN");
    }
}
