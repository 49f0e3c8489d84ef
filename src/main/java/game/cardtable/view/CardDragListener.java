/*
 * Lets the player reorder hand cards by dragging. pan moves the touched card with the pointer.
 * touchUp finds the card it was dropped on, reorders z indices so the dragged card takes that
 * slot, then animates each moved card to the x that TablePanel.cardX gives for its new index. It
 * works directly on the owning TablePanel's package fields: its selection set, reset button and
 * canReorder flag.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardDragListener extends ActorGestureListener {
	final TablePanel owner;
	/**
	 * Set by pan and cleared at the end of touchUp, so a tap with no pan never reorders or clears
	 * the selection.
	 */
	private boolean dragged;

	CardDragListener(final TablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void pan(final InputEvent event, final float x, final float y, final float deltaX, final float deltaY) {
		event.getTarget().moveBy(deltaX, deltaY);
		this.dragged = true;
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// The cast relies on the listener being attached only to card actors, as
		// TablePanel.dealCards does.
		final CardActor ptr = (CardActor) event.getTarget();
		if (ptr != null) {
			final Group g = ptr.getParent();
			if (g != null) {
				// Looks for the card under the dragged card's left edge at y=0, the dragged card
				// kept out of the hit test.
				final Touchable touchable = ptr.getTouchable();
				ptr.setTouchable(Touchable.disabled);
				// The card is disabled for the hit test so it cannot find itself; y is 0 because
				// hand cards rest at y 0 in the group.
				final Actor o = g.hit(ptr.getX(), 0.0f, true);
				ptr.setTouchable(touchable);
				if (o != null && o != ptr && this.dragged) {
					int start = 0;
					int end = 0;
					final int z = o.getZIndex();
					final int c = ptr.getZIndex();
					boolean forward;
					// With shifts sorted from low to high z index, dropping the card at 2 onto the
					// card at 5 ends with it at 5 and the cards from 3 to 5 moved to 2 to 4.
					// Dropping the card at 5 onto the card at 2 ends with it at 2 and the cards
					// from 2 to 4 moved to 3 to 5.
					if (z > c) {
						forward = false;
						start = c;
						end = z;
					} else {
						forward = true;
						start = z;
						end = c;
					}
					// collect the cards between the two positions and rotate their order by one
					final List<Actor> shifts = new ArrayList<>();
					for (final Actor a : g.getChildren()) {
						if (a != null && a.getZIndex() >= start && a.getZIndex() <= end) {
							shifts.add(a);
						}
					}
					Collections.sort(shifts, TablePanel.zIndexComparator);
					if (forward) {
						for (int i = 0; i < shifts.size(); ++i) {
							final Actor a2 = shifts.get(i);
							a2.setZIndex(a2.getZIndex() + 1);
						}
						shifts.get(shifts.size() - 1).setZIndex(start);
					} else {
						for (int i = 1; i < shifts.size(); ++i) {
							final Actor a2 = shifts.get(i);
							a2.setZIndex(a2.getZIndex() - 1);
						}
						shifts.get(0).setZIndex(end);
					}
					for (final Actor a2 : shifts) {
						a2.addAction(Actions.moveTo(this.owner.cardX(a2.getZIndex()), 0.0f, 0.3f));
					}
					this.owner.canReorder = true;
					this.owner.clearSelection();
				} else if (this.dragged) {
					this.owner.clearSelection();
					ptr.addAction(Actions.moveTo(this.owner.cardX(ptr.getZIndex()), 0.0f, 0.3f));
				}
				// Both drag branches empty the selection, so reset stays enabled only after a tap
				// that leaves cards selected.
				if (!this.owner.selectedActors.isEmpty()) {
					this.owner.resetButton.setDisabled(false);
				} else {
					this.owner.resetButton.setDisabled(true);
				}
				this.dragged = false;
			}
		}
	}
}
