/*
 * Opens the bet slider for the player's own bet when the menu button is clicked, hiding the left
 * table that the slider replaces.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.bacay.ui.BetSliderPanel;

class MenuClickListener extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.leftTable.setVisible(false);
        menu.attachTo(owner.getStage(), owner);
        // A null seat clears any side-bet seat chosen earlier by openMenuAtSeat.
        menu.setSideBetSeat(null);
        // x is the seat's right edge plus 140: a seat at x 40 and width 100 gives 280, with y at
        // -5.
        menu.setPosition(owner.owner.getX() + owner.owner.getWidth() + 20 +120,-5);
    }
    final ActionTable owner;
    MenuClickListener(ActionTable owner, BetSliderPanel sliderMenu) {this.owner = owner;this.menu = sliderMenu;}
    final BetSliderPanel menu;
}
