/*
 * Click handler that flips the board's sortFirst flag, then calls updateHand on the board and
 * afterwards flushes the analytics tracker singleton.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;

class ToggleFlagListener extends ClickListener {
  final PlayBoard owner;

  ToggleFlagListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (owner.sortFirst) {
      owner.sortFirst = false;
    } else {
      owner.sortFirst = true;
    }
    owner.updateHand();

    AnalyticsTracker.getInstance().flush();
  }
}
