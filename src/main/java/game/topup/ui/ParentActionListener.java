/*
 * Click handler that forwards to the panel's showGoldCard. It keeps no state besides the panel
 * reference.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ParentActionListener extends ClickListener {
    final TopUpPanel dialog;

    ParentActionListener(TopUpPanel panel) {
        this.dialog = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.showGoldCard();
    }
}
