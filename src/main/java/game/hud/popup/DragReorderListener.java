/*
 * Gesture listener on hand cards that lets the player drag a card along the action bar and drop it
 * to reorder the hand. pan moves the card and records that a drag happened. touchUp then either
 * treats the touch as a tap and raises or lowers the card by the board's turn state, or, when the
 * card lands on another card, moves it to that card's index and slides the affected cards to their
 * slots. The dragged flag is shared by both callbacks.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DragReorderListener extends ActorGestureListener {
  final PlayBoard owner;

  /**
   * A touch with no pan counts as a tap even if it ends over another card.
   */
  private boolean dragged;

  DragReorderListener(PlayBoard b) {
    super();
    owner = b;
  }

  @Override
  public void pan(InputEvent event, float x, float y, float dx, float dy) {
    event.getTarget().moveBy(dx, dy);
    dragged = true;
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    CardActor actor = (CardActor) event.getTarget();
    Group actionBar = actor.getParent();
    if (actionBar != null) {
      // Looks for the bar child under the card's left edge at y 0, counting only touchable actors,
      // so the hit may be the dragged card itself.
      Actor swap = actionBar.hit(actor.getX(), 0, true);
      // A tap, a drop on empty space or a drop back onto the same card takes this branch and does
      // not reorder.
      if (swap == null || swap == actor || !dragged) {
        if (owner.turnState != null) {
          // In throw turns other raised cards are reset first, so one card stays raised; in send
          // and reveal turns several can be raised. A pick-or-take turn or no turn state slides
          // the card back to its slot, and any other state leaves it where it was.
          switch (owner.turnState) {
            case THROWED_TURN:
            case THROW_TURN:
              if (PlayBoard.isRaisedIn(owner, actor)) {
                PlayBoard.lowerCardIn(owner, actor);
              } else {
                owner.resetRaisedCards();
                PlayBoard.raiseCardIn(owner, actor);
              }
              break;
            case SEND_CARD_TURN:
            case REVEAL_PHOM_TURN:
              if (PlayBoard.isRaisedIn(owner, actor)) {
                PlayBoard.lowerCardIn(owner, actor);
              } else {
                PlayBoard.raiseCardIn(owner, actor);
              }
              break;
            case PICK_OR_TAKE_TURN:
              actor.addAction(Actions.moveTo(PlayBoard.slotXOf(owner, actor.getZIndex()), 0, .2f));
              break;
          }
        } else {
          actor.addAction(Actions.moveTo(PlayBoard.slotXOf(owner, actor.getZIndex()), 0, .2f));
        }

        dragged = false;
        return;
      }

      // The card was dropped onto another one: shift every card between the two slots
      int i1, i2, offset;
      // Example: dragging index 1 onto index 4 gives i2 1, i1 4 and offset 1, while dragging 4
      // onto 1 gives i2 1, i1 4 and offset -1; i2 is the lower index and offset gives the
      // direction.
      offset = swap.getZIndex();
      i1 = actor.getZIndex();
      if (offset > i1) {
        i2 = i1;
        i1 = offset;
        offset = 1;
      } else {
        i2 = offset;
        offset = -1;
      }

      List<Actor> shift = new ArrayList<>();
      for (Actor child : actionBar.getChildren().items) {
        if (child != null) {
          if (child.getZIndex() < i2 || child.getZIndex() > i1)
            continue;

          shift.add(child);
        }
      }

      Collections.sort(shift, PlayBoard.zIndexOrder);
      // Each branch ends by reinserting one end of the sorted range at the other end's index,
      // which shifts the cards in between by one slot.
      if (offset < 0) {
        for (int i = 0; i < shift.size(); i++) {
          Actor child = shift.get(i);
          child.setZIndex(child.getZIndex() + 1);
        }
        shift.get(shift.size() - 1).setZIndex(i2);
      } else {
        for (int i = 1; i < shift.size(); i++) {
          Actor child = shift.get(i);
          child.setZIndex(child.getZIndex() - 1);
        }
        shift.get(0).setZIndex(i1);
      }

      // Each affected card slides over 0.2 seconds to the x of its new slot, at y 0.
      for (Actor child : shift) {
        child.addAction(Actions.moveTo(PlayBoard.slotXOf(owner, child.getZIndex()), 0, .2f));
      }

      owner.layoutDirty = true;
      dragged = false;
    }
  }

}
