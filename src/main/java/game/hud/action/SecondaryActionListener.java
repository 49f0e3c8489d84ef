/*
 * Passes clicks on the unready button to controller2.secondaryAction, then clears the right table
 * that showUnreadyButton placed it in.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondaryActionListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller2.secondaryAction();
        owner.rightTable.clear();
    }
    final ActionTable owner;
    SecondaryActionListener(ActionTable owner) {this.owner = owner;}
}
