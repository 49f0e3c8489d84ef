/*
 * Positions and animates card actors in two child groups: dealGroup gets actors that fly from the
 * start point to the target point with staggered delays, or that arrangeCards lays out in rows per
 * table side, while pendingGroup collects cards moved to a cursor that advances by a fixed step.
 * Start, target, step and cursor default to zero and the layout origin to (1, 1), so callers set
 * them first. pendingGroup is added first, so dealGroup draws above it until restorePending
 * re-adds it on top.
 */
package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import game.core.graphics.card.CardActor;
import game.room.model.Side;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CardLayoutGroup extends Group {
	/**
	 * Shared by all instances; used only to pick a random dealt child.
	 */
	protected static final Random random = new Random();
	private final Group dealGroup;
	private final Group pendingGroup;
	private float startX;
	private float startY;
	private float targetX;
	private float targetY;
	private float stepX;
	private float stepY;
	/**
	 * When true, each newly added actor is sent to the back, so earlier ones stay drawn on top.
	 */
	private boolean backOrder;
	/**
	 * Destination for the next pending card; advanced by the step after each add and set back to
	 * the target by reset().
	 */
	private float cursorX;
	private float cursorY;
	private float originX = 1f;
	private float originY = 1f;

	public CardLayoutGroup() {
		this.pendingGroup = new Group();
		this.addActor(this.pendingGroup);
		this.dealGroup = new Group();
		this.addActor(this.dealGroup);
	}

	/**
	 * Empties both groups and moves the cursor back to the target point, so the next pending card
	 * lands where dealt actors end up.
	 */
	public void reset() {
		this.dealGroup.clear();
		this.pendingGroup.clear();
		this.cursorX = this.targetX;
		this.cursorY = this.targetY;
	}

	/**
	 * Group.addActor detaches pendingGroup and appends it as the last child, which draws it above
	 * dealGroup.
	 */
	public void restorePending() {
		this.addActor(this.pendingGroup);
	}

	public void enableReverseOrder() {
		this.backOrder = true;
	}

	public void addActorAnimated(Actor actor) {
		this.addActorWithDelay(actor, 0.35F);
	}
    
    /**
     * Unlike addActorWithDelay, there is no stagger delay and backOrder is ignored.
     */
    public void addActorToDeal(Actor actor) {
        actor.setPosition(this.startX, this.startY);
        actor.setSize(56, 68);
        this.dealGroup.addActor(actor);
        actor.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(this.targetX, this.targetY, 0.3F),Actions.sizeTo(56, 68, 0.3F))));        
    }

	/**
	 * The delay is computed after adding, so it counts the actor itself: the first dealt actor
	 * waits 0 s, the third waits (3 - 1) * 0.05 = 0.1 s.
	 */
	private void addActorWithDelay(Actor actor, float duration) {
		actor.setPosition(this.startX, this.startY);
		actor.setSize(56, 68);
		this.dealGroup.addActor(actor);
		if (this.backOrder) {
			actor.toBack();
		}

		// each further card starts a little later than the previous one
		actor.addAction(
				Actions.delay((this.dealGroup.getChildren().size - 1) * 0.05F,
						Actions.parallel(Actions.moveTo(this.targetX, this.targetY, duration),Actions.sizeTo(56, 68, duration))));
	}

	/**
	 * A zero move duration still keeps the stagger delay, so the actor jumps to the target only
	 * once its delay ends.
	 */
	public void addActorImmediate(Actor actor) {
		this.addActorWithDelay(actor, 0.0F);
	}

	/**
	 * Needs at least one dealt child: with none, nextInt(0) throws IllegalArgumentException.
	 */
	public Actor randomChild() {
		Array<Actor> children = this.dealGroup.getChildren();
		return children.get(random.nextInt(children.size));
	}

	public void addCardAnimated(CardActor cardActor) {
		this.addCardWithDuration(cardActor, 0.3F);
	}

	public void addCardImmediate(CardActor cardActor) {
		this.addCardWithDuration(cardActor, 0.0F);
	}

	/**
	 * The card moves from wherever it is to the current cursor, which then advances: with cursor
	 * (100, 0) and step (20, 0), successive cards go to x = 100, 120, 140.
	 */
	private void addCardWithDuration(CardActor cardActor, float duration) {
		this.pendingGroup.addActor(cardActor);
		cardActor.setSize(56, 68);
		if (this.backOrder) {
			cardActor.toBack();
		}

		cardActor.addAction(Actions.moveTo(this.cursorX, this.cursorY, duration));
		this.cursorX += this.stepX;
		this.cursorY += this.stepY;
	}

	/**
	 * Clears both groups first, so earlier laid-out and pending cards are dropped; a side outside
	 * the four cases leaves the group empty.
	 */
	public void arrangeCards(Collection<CardActor> cards, Side side) {
		this.dealGroup.clear();
		this.pendingGroup.clear();
		switch (side) {
		case BOTTOM:
			this.layoutBottom(cards);
			break;
		case LEFT:
			this.layoutLeft(cards);
			break;
		case TOP:
			this.layoutTop(cards);
			break;
		case RIGHT:
			this.layoutRight(cards);
		}

	}

	/**
	 * Rows of three: indexes 0-2 at originY, 3-5 at originY + 31, the rest at originY + 61, each
	 * stepping 28 left, so index 7 lands at (originX - 28, originY + 61). toBack keeps earlier
	 * cards drawn on top.
	 */
	private void layoutRight(Collection<CardActor> cards) {
		float startX = this.originX;
		float startY = this.originY;
		int col = 0;
		int col2 = 0;
		int index = 0;
		Iterator iterator = cards.iterator();

		while (iterator.hasNext()) {
			CardActor card = (CardActor) iterator.next();
			if (index < 3) {
				card.setPosition(startX - 28 * index, startY);
			} else if (index >= 3 && index < 6) {
				card.setPosition(startX - 28 * col, startY + 30F + 1.0F);
				++col;
			} else {
				card.setPosition(startX - 28 * col2, startY + 60F + 1.0F);
				++col2;
			}

			this.dealGroup.addActor(card);
			card.toBack();
			card.setSize(56, 68);
			++index;
		}

	}

	/**
	 * Places cards exactly as layoutRight does.
	 */
	private void layoutLeft(Collection<CardActor> cards) {
		float startX = this.originX;
		float startY = this.originY;
		int col = 0;
		int col2 = 0;
		int index = 0;
		Iterator iterator = cards.iterator();

		while (iterator.hasNext()) {
			CardActor card = (CardActor) iterator.next();
			if (index < 3) {
				card.setPosition(startX - 28 * index, startY);
			} else if (index >= 3 && index < 6) {
				card.setPosition(startX - 28 * col, startY + 30F + 1.0F);
				++col;
			} else {
				card.setPosition(startX - 28 * col2, startY + 60F + 1.0F);
				++col2;
			}

			this.dealGroup.addActor(card);
			card.toBack();
			card.setSize(56, 68);
			++index;
		}

	}

	/**
	 * Four cards in the first row, the rest in a second row 54 above, each stepping 28 left, so
	 * index 5 lands at (originX - 28, originY + 54).
	 */
	private void layoutBottom(Collection<CardActor> cards) {
		float startX = this.originX;
		float startY = this.originY;
		int col = 0;
		int index = 0;
		Iterator iterator = cards.iterator();

		while (iterator.hasNext()) {
			CardActor card = (CardActor) iterator.next();
			if (index < 4) {
				card.setPosition(startX - 28 * index, startY);
			} else {
				card.setPosition(startX - 28 * col, startY + 53F + 1.0F);
				++col;
			}

			this.dealGroup.addActor(card);
			card.toBack();
			card.setSize(56, 68);
			++index;
		}

	}

	/**
	 * Steps 28 to the right and puts cards past the fourth in a row 53 below; without toBack,
	 * later cards draw over earlier ones.
	 */
	private void layoutTop(Collection<CardActor> cards) {
		float startX = this.originX;
		float startY = this.originY;
		int index = 0;
		int col = 0;

		for (Iterator iterator = cards.iterator(); iterator.hasNext(); ++index) {
			CardActor card = (CardActor) iterator.next();
			if (index < 4) {
				card.setPosition(startX + 28 * index, startY);
			} else {
				card.setPosition(startX + 28 * col, startY - 53F);
				++col;
			}
			card.setSize(56, 68);
			this.dealGroup.addActor(card);
		}

	}

	public boolean hasPending() {
		return this.pendingGroup.getChildren().size != 0;
	}

	/**
	 * Copies the children before clear(), since clearing empties the Array being read; the cast to
	 * CardActor holds because within this class only addCardWithDuration adds to pendingGroup.
	 */
	public List<CardActor> takePending() {
		List<CardActor> items = new ArrayList(this.pendingGroup.getChildren().size);
		Iterator iterator = this.pendingGroup.getChildren().iterator();

		while (iterator.hasNext()) {
			Actor child = (Actor) iterator.next();
			items.add((CardActor) child);
		}

		this.pendingGroup.clear();
		return items;
	}

	public void setStart(float x, float y) {
		this.startX = x;
		this.startY = y;
	}

	public void setTarget(float x, float y) {
		this.targetX = x;
		this.targetY = y;
	}

	public void setCursor(float x, float y) {
		this.cursorX = x;
		this.cursorY = y;
	}

	public void setStep(float stepX, float stepY) {
		this.stepX = stepX;
		this.stepY = stepY;
	}

	/**
	 * Sets where arrangeCards places the first card.
	 */
	public void setLayoutOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}
}
