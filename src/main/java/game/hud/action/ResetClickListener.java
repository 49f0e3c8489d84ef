/*
 * Resets the controller when the deal button is clicked, then empties the left table that holds
 * that button, so it disappears.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetClickListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller2.reset();
        owner.clearLeftTable();

    }
    final ActionTable owner;
    ResetClickListener(ActionTable owner) {this.owner = owner;}

}
