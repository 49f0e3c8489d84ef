/*
 * Click handler for the send button: it collects the cards of the raised actors in the set's
 * iteration order and sends them for the turn marker, or sends null rather than an empty list when
 * nothing is raised, then disables the send button.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SubmitSelectedBatchListener extends ClickListener {
  final PlayBoard owner;

  SubmitSelectedBatchListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (owner.raisedActor.isEmpty()) {
      // The Collection cast selects the overload for the null argument.
      owner.gameState.sendCards((Collection) null, owner.turnMarker);
    } else {
      List<Card> list = new ArrayList<>(owner.raisedActor.size());
      for (CardActor actor : owner.raisedActor) {
        list.add(actor.getCard());
      }
      owner.gameState.sendCards(list, owner.turnMarker);
    }
    owner.sendButton.setDisabled(true);
  }
}
