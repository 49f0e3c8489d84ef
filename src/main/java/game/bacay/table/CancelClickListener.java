/*
 * Click handler whose only job is to resume the owning BacayGameScreen; it keeps no other state.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelClickListener extends ClickListener {
    final BacayGameScreen owner;

    CancelClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.resume();
    }
}
