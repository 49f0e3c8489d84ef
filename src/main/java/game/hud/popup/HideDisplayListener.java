/*
 * Click handler that picks a card for the turn marker, disables the pick button and hides the draw
 * hint, without first checking hasTurnMarker.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideDisplayListener extends ClickListener {
  final PlayBoard owner;

  HideDisplayListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.gameState.pickCard(owner.turnMarker);
    owner.pickButton.setDisabled(true);
    owner.drawHint.setVisible(false);
  }
}
