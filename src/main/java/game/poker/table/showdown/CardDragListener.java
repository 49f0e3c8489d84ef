package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Lets the player drag a card of the hand and drop it on another card, which swaps the two; a card
 * dropped elsewhere goes back to its place.
 */
class CardDragListener extends ActorGestureListener {
    final ShowdownPanel panel;
    /**
     * Set from the first pan of a touch until its touchUp. There is one flag per listener, so only
     * one drag runs at a time.
     */
    private boolean dragged;

    CardDragListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        Actor card = event.getListenerActor();
        // Only the first pan of a touch cancels the other listeners.
        if (!dragged) {
            // A drag is no tap: the card's click listener lets go of this touch.
            event.getStage().cancelTouchFocusExcept(this, card);
        }
        // Moves the touched card itself while dragging; the deltas are in the card's own scaled
        // units, its position in its parent's.
        card.moveBy(deltaX * card.getScaleX(), deltaY * card.getScaleY());
        dragged = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A plain tap ends here and is left to the click listener.
        if (!dragged) {
            return;
        }
        dragged = false;
        Actor card = event.getListenerActor();
        Group group = card.getParent();
        // A card already removed from its group can't be dropped on anything.
        if (group == null) {
            return;
        }
        // Looks for the card under the middle of the dropped one, which is kept out of the hit test.
        card.setTouchable(Touchable.disabled);
        // Example: a card at (100, 40), 60 by 80, at scale 0.5, is tested at (115, 60).
        Actor target = group.hit(card.getX() + card.getWidth() * card.getScaleX() / 2,
                card.getY() + card.getHeight() * card.getScaleY() / 2, true);
        // Enabled again at once so the card can still be tapped and dragged.
        card.setTouchable(Touchable.enabled);
        // Both cards must still belong to the current hand; a hit on any other actor counts as a
        // miss.
        if (target != null && panel.allCards.contains(target) && panel.allCards.contains(card)) {
            panel.swapCards(card, target);
        } else {
            // A missed drop lays all the cards out again, which puts the dragged one back.
            panel.layoutCards(2);
        }
    }
}
