/*
 * Click handler for the throw button: with exactly one raised card it throws that card for the
 * turn marker, and otherwise it lowers every raised card, which does nothing when none are raised.
 * The throw button is then disabled whenever the board lacks the turn marker.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.graphics.card.CardActor;

import java.util.ArrayList;

class PlayAllListener extends ClickListener {
  final PlayBoard owner;

  PlayAllListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (owner.raisedActor.size() == 1) {
      owner.gameState.throwCard(owner.raisedActor.iterator().next().getCard(), owner.turnMarker);
    } else {
      synchronized (owner.raisedActor) {
        // Lowering a card takes it out of the set, so the loop walks a copy.
        for (CardActor actor : new ArrayList<>(owner.raisedActor)) {
          PlayBoard.lowerCardIn(owner, actor);
        }
      }
    }

    if (!owner.hasTurnMarker()) {
      owner.throwButton.setDisabled(true);
    }
  }
}
