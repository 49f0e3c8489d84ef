/*
 * Passes clicks on the confirm button to controller2.tertiaryAction, then clears the right table
 * that showActions placed it in.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TertiaryActionListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller2.tertiaryAction();
        owner.rightTable.clear();
    }
    final ActionTable owner;
    TertiaryActionListener(ActionTable owner) {this.owner = owner;}
}
