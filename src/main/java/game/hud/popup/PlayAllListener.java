package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.graphics.card.CardActor;

class PlayAllListener extends ClickListener {
  final PlayBoard owner;

  PlayAllListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // One raised card is thrown directly; several are each passed to selectCard inside a lock on
    // the set.
    if (owner.raisedActors.size() == 1) {
      owner.gameState.throwCard(owner.raisedActors.iterator().next().getCard(), owner.turnMarker);
    } else {
      synchronized (owner.raisedActors) {
        for (CardActor actor : owner.raisedActors) {
          owner.selectCard(actor);
        }
      }
    }

    // The throw button is disabled only when the board is not marked afterwards.
    if (!owner.isMarked()) {
      owner.throwButton.setDisabled(true);
    }
  }
}
