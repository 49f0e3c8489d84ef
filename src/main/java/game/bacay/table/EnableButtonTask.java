/*
 * Re-enables the owning screen's ready button and fades it back to full opacity, reaching the
 * screen through the scheduling listener.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableButtonTask implements Runnable {
    final InviteClickListener parent;

    EnableButtonTask(final InviteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.readyButton.setDisabled(false);
        parent.owner.readyButton.addAction(Actions.alpha(1.0f));
    }
}
