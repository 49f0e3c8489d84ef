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
    if (owner.owner.isSelected()) {
      owner.owner.setSelected(false);
    } else {
      // The result panel opens on the board's stage with the own seat's record.
      owner.resultPanelHost.show(owner.getStage());
      owner.resultPanelHost.onUpdate(owner.getRecord());
    }
  }
}
