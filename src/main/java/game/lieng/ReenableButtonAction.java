/*
 * Delayed action queued by CooldownClickListener that ends the join button's cooldown: it enables
 * the button again and fades it from 0.3 back to full opacity.
 */
package game.lieng;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ReenableButtonAction implements Runnable {

    final CooldownClickListener owner;

    ReenableButtonAction(final CooldownClickListener paramIncomingLienListener) {
        this.owner = paramIncomingLienListener;
    }

    @Override
    public void run() {
        this.owner.table.joinButton.setDisabled(false);
        this.owner.table.joinButton.addAction(Actions.alpha(1.0f));
    }
}
