/*
 * Click handler that sends a null card collection for the turn marker, lowers raised cards through
 * resetRaisedCards and disables the skip button.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Collection;

class ResetTableListener extends ClickListener {
  final PlayBoard owner;

  ResetTableListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The Collection cast picks which sendCards overload gets the null.
    owner.gameState.sendCards((Collection) null, owner.turnMarker);
    owner.resetRaisedCards();
    owner.skipButton.setDisabled(true);
  }
}
