/*
 * Click handler that takes the reward dialog off the stage when its close button is pressed.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogListener extends ClickListener {

    final RewardDialog dialog;

    CloseDialogListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // remove() only detaches the dialog from its parent, so RewardPresenter can show the same
        // instance again later.
        dialog.remove();
    }
}
