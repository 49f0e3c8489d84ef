/*
 * Click handler for the reveal button: it collects the cards of the raised actors in the set's
 * iteration order and passes them to revealPhom for the turn marker, or passes null when nothing
 * is raised, then disables the reveal button.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SubmitSelectedListener extends ClickListener {
  final PlayBoard owner;

  SubmitSelectedListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (owner.raisedActor.isEmpty()) {
      // The Collection cast selects the overload for the null argument.
      owner.gameState.revealPhom((Collection) null, owner.turnMarker);
    } else {
      List<Card> list = new ArrayList<>(owner.raisedActor.size());
      for (CardActor actor : owner.raisedActor) {
        list.add(actor.getCard());
      }
      owner.gameState.revealPhom(list, owner.turnMarker);
    }
    owner.revealButton.setDisabled(true);
  }
}
