/*
 * Click handler whose only action is sending the continue signal through the board's game state.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowMenuListener extends ClickListener {
  final PlayBoard owner;

  ShowMenuListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.gameState.sendContinue();
  }
}
