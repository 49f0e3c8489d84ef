/*
 * Click handler that empties the board's action bar first and only then sends the unready signal
 * through the game state.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearSelectionListener extends ClickListener {
  final PlayBoard owner;

  ClearSelectionListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.actionBar.clear();
    owner.gameState.sendUnready();
  }
}
