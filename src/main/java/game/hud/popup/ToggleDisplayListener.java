package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleDisplayListener extends ClickListener {
  final PlayBoard owner;

  ToggleDisplayListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (owner.panelState.isShown()) {
      // The stage is set on both paths, before hiding or showing.
      owner.config.setStage(owner.getStage());
      owner.panelState.setShown(false);
    } else {
      owner.config.setStage(owner.getStage());
      owner.config.show(owner.getDisplayContent());
    }
  }
}
