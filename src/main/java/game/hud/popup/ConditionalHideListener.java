/*
 * Click handler that, only while the board holds the turn marker, picks a card for that marker,
 * disables the pick button and hides the draw hint.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConditionalHideListener extends ClickListener {
  final PlayBoard owner;

  ConditionalHideListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Without the marker the click changes nothing.
    if (!owner.hasTurnMarker())
      return;
    owner.gameState.pickCard(owner.turnMarker);
    owner.pickButton.setDisabled(true);
    owner.drawHint.setVisible(false);
  }
}
