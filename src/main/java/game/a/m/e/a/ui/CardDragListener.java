/*
 * Gesture listener that lets the player reorder their hand by dragging a card. CardTablePanel adds
 * one shared instance to every card actor. pan moves the touched card and records that a drag
 * happened. touchUp then finds the card under the dropped one and shifts the z-indexes of the
 * cards between the two, so the dragged card takes the other's place. It animates that range to
 * the slots from cardOffset, clears the selection and syncs the send button. A tap without a pan
 * leaves the order unchanged.
 */
package game.a.m.e.a.ui;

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

// Listener for dragging movement and touch up operations on CardTablePanel.
class CardDragListener extends ActorGestureListener {
    final CardTablePanel owner;
    /**
     * Set by pan and cleared on each touchUp that gets past the parent check; it tells a drag
     * apart from a plain tap.
     */
    private boolean panning;

    CardDragListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltax, float deltay) {
        // The event target is the touched card, so the card itself follows the finger.
        event.getTarget().moveBy(deltax, deltay);
        panning = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // This cast assumes the listener is only attached to CardActor instances.
        CardActor moved = (CardActor) event.getTarget();
        if (moved != null) { // It has been moved, now set its new z index.
            Group parent = moved.getParent();
            if (parent == null)
                return;
            // Find actor below current, if any.
            Touchable movedTouchable = moved.getTouchable();
            // The dragged card is made untouchable for the hit test so that hit skips it and
            // returns the card beneath it at its left edge, probed at y=2 in the group's
            // coordinates; its previous touchability is restored right after.
            moved.setTouchable(Touchable.disabled);
            Actor under = parent.hit(moved.getX(), 2, true);
            moved.setTouchable(movedTouchable);
            // A tap, or a drop on nothing but the card itself, keeps the order. After a real drag
            // the card slides back to the slot for its z-index over 0.2 seconds and the selection
            // is cleared.
            if (under == null || under == moved || !panning) {
                if (panning) {
                    owner.clearSelection();
                    moved.addAction(Actions.moveTo(
                            owner.cardOffset(moved.getZIndex()),
                            0,
                            0.2f));
                }
                panning = false;
                if (!owner.selectedCards.isEmpty()) {
                    owner.sendButton.setDisabled(false);
                } else {
                    owner.sendButton.setDisabled(true);
                }
                return;
            }
            // Capture their z indexes.
            int underIndex = under.getZIndex();
            int movedIndex = moved.getZIndex();
            // Account for the case where the moved actor is moved right.
            boolean moveLeft = true;
            if (underIndex > movedIndex) {
                moveLeft = false;
                int lower = movedIndex;
                movedIndex = underIndex;
                underIndex = lower;
            }
            List<Actor> actors = new ArrayList<Actor>();
            for (Actor child : parent.getChildren()) {
                if (child == null)
                    continue;
                if (child.getZIndex() >= underIndex
                        && child.getZIndex() <= movedIndex) {
                    actors.add(child);
                }
            }
            // After sorting, the first element is the lowest card in the range and the last is the
            // highest, which is the dragged card when moving left.
            Collections.sort(actors, CardTablePanel.zIndexComparator);
            if (moveLeft) {
                for (int i = 0; i < actors.size(); i++) {
                    Actor current = actors.get(i);
                    current.setZIndex(current.getZIndex() + 1);
                }
                // Moving left, the dragged card, which is last in the sorted list, ends at the
                // lower bound, such as z 1 in the first example.
                actors.get(actors.size() - 1).setZIndex(underIndex);
            } else {
                for (int i = 1; i < actors.size(); i++) {
                    Actor current = actors.get(i);
                    current.setZIndex(current.getZIndex() - 1);
                }
                // Moving right, the dragged card, which is first in the sorted list, ends at the
                // upper bound, such as z 4 in the second example.
                actors.get(0).setZIndex(movedIndex);
            }
            // Animate the indexes.
            for (Actor actor : actors) {
                // Each card in the range slides to x = 100 + spacing × z-index, with the spacing
                // capped at 70, so z 2 at spacing 50 lands at x = 200.
                actor.addAction(
                        Actions.moveTo(
                                owner.cardOffset(actor.getZIndex()),
                                0,
                                0.2f));
            }
            // Clear current selected cards since it's no longer valid after the reorder.
            owner.clearSelection();
            panning = false;
            // Re-enable send button if relevant.
            if (!owner.selectedCards.isEmpty()) {
                // clearSelection has just emptied selectedCards, so this leaves the send button
                // disabled.
                owner.sendButton.setDisabled(false);
            } else {
                owner.sendButton.setDisabled(true);
            }
        }
    }
}
