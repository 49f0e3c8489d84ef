package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.hud.overlay.CardStack;

class CardTapListener extends ClickListener {
  final PlayBoard owner;

  CardTapListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    CardStack c = (CardStack) event.getTarget();
    // Takes the tapped stack's card from the discard pile, then hides the stack so it cannot be taken twice.
    owner.gameState.takeCard(c.getCard(), owner.turnMarker);
    c.setVisible(false);
  }
}
