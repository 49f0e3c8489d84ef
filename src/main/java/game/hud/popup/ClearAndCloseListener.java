/*
 * Click handler that sends the ready signal through the board's game state, then empties the
 * board's action bar.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearAndCloseListener extends ClickListener {
  final PlayBoard owner;

  ClearAndCloseListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.gameState.sendReady();
    owner.actionBar.clear();
  }
}
