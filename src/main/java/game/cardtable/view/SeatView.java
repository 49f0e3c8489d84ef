/*
 * Draws one other player's seat on the table: a CardCounter pile of face-down backs, the owner
 * actor, leftHidden (shown by startTurn) and rightHidden (shown by showOwner). layoutForSide
 * places every part on a virtual screen 480 units tall according to the seat's side, and hideAll
 * clears the seat and reruns it. Dealing fills the pile with 13 backs. removeCards turns played
 * cards into face-up actors starting at the pile and hands them to the shared CardHand controller.
 * setHand hides the pile and lays a given hand face up in a side-specific grid inside cardGroup.
 */
package game.cardtable.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.cards.logic.CardActorDecorator;
import game.cards.logic.PlacementRank;
import game.config.TlmnConfig;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.CardCounter;
import game.result.ui.CardHand;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.NoHitRegion;
import game.room.model2.PlayerState;
import game.room.model2.Seat;
import game.room.net.TimeoutEvent;
import game.screen.state.ScreenMetrics;
import game.ui.result.ResultBadge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeatView extends BasePanel {

	/**
	 * Ignores which cards are dealt: it empties the pile, hides rightHidden, adds 13 backs and
	 * then animates the count to 13.
	 */
	@Override
	public void dealCards(Collection<Card> cards) {
		pile.clearCards();
		rightHidden.setVisible(false);
		fillCardBacks(cards);
		pile.showCountAnimated(13, 14F);
	}
	
	/**
	 * Set true by showOwner and false by setFinished.
	 */
	boolean active;

	public SeatView(TlmnConfig gameConfig, ScreenMetrics scaler,
			Seat cardTableSide, ActionButton buttons,
			MessageBubble messageBubble, FloatingTextLayer floatingTextLayer,
			CardActorDecorator cardActorDecorator, ActionHandler timerHandler,
			CardHand cardHandController, Actor announceLabel, Actor eventLabel,
			ResultBadge badge, CardCounter pile, TextureRegion cardBack) {
		super(scaler, gameConfig, buttons, messageBubble, floatingTextLayer,
				cardActorDecorator, timerHandler, cardHandController,
				announceLabel, eventLabel, badge, cardTableSide);

		// cardBack, scaler, side and pile must be assigned before layoutForSide, which reads all
		// four.
		this.cardBack = cardBack;
		this.scaler = scaler;
		this.side = cardTableSide;
		this.pile = pile;
		this.addActor(this.pile);
		cardGroup = new Group();
		this.addActor(cardGroup);
		// toBack puts revealed cards beneath every other child, including the pile added just
		// before.
		cardGroup.toBack();
		layoutForSide();
		leftHidden.setTouchable(Touchable.disabled);
		// Only RIGHT positions effects inside layoutForSide; every other side puts it at the
		// owner's position here.
		if (cardTableSide != Seat.RIGHT)
			effects.setPosition(owner.getX(), owner.getY());
		messageBubble.toFront();
		announceLabel.toFront();
		reset();
	}

	@Override
	public void applyState(PlayerState player) {
		// Each call adds one more back to the pile, passing the player's turn order to the
		// counter.
		NoHitRegion back = new NoHitRegion(cardBack);
		pile.addCardAndUpdate(back, player.getTurnOrder());
	}

	private void layoutForSide() {
		// Width follows the aspect ratio at a fixed height of 480, e.g. a ratio of 16/9 gives
		// about 853.3.
		float width = scaler.getAspectRatio() * 480F;
		switch (side) {
		case TOP:
			this.owner.setPosition((width - owner
					.getWidth()) / 2, 480F - owner
					.getHeight() - 13);
			// Every side anchors the pile 22 units left of the screen's centre, at mid height.
			pile.setAnchor((width / 2) - 22, 480F / 2);
			pile.setPos(owner.getX() + owner.getWidth() + 2,
					owner.getY() + 30);
			panel.setAlignment(Alignment.TOP_CENTER);
			panel.setAnchor(owner.getX(),
					owner.getY() + owner.getHeight() - 10);
			this.leftHidden.setPosition(this.owner.getX() + 30,
					this.owner.getY());
			rightHidden.setPosition(this.owner.getX() + this.owner.getWidth(), this.owner.getY());
			break;
		case LEFT:
			owner.setPosition(5, (480F - owner
					.getHeight()) / 2);
			pile.setAnchor((width / 2) - 22, 480F / 2);
			pile.setPos(owner.getX() + owner.getWidth() + 5,
					owner.getY() + 25);
			panel.setAlignment(Alignment.TOP_LEFT);
			panel.setAnchor(owner.getX(),
					owner.getY() + owner.getHeight() + 40);
			this.leftHidden.setPosition(this.owner.getX(), this.owner.getY()
					+ this.owner.getHeight());
			rightHidden.setPosition(this.owner.getX() + 20, this.owner.getY() + this.owner.getHeight());
			break;
		case RIGHT:
			owner.setPosition(width - owner
					.getWidth() - 5, (480F - owner
					.getHeight()) / 2);
			pile.setAnchor((width / 2) - 22, 480F / 2);
			pile.setPos(
					owner.getX() - 48,
					owner.getY() + 25);
			panel.setAlignment(Alignment.TOP_RIGHT);
			panel.setAnchor(owner.getX() + owner.getWidth(),
					owner.getY() + owner.getHeight() + 45);
			effects.setPosition(owner.getX() - effects.getWidth() - 40,
					owner.getY());
			this.leftHidden.setPosition(this.owner.getX() - this.owner.getWidth() + 15,
					this.owner.getY() + this.owner.getHeight());
			rightHidden.setPosition(this.owner.getX() - this.owner.getWidth() + 15, this.owner.getY() + this.owner.getHeight());
			break;
		case BOTTOM:
			owner.setPosition((width - owner
					.getWidth()) / 2, 5);
			pile.setAnchor((width / 2) - 22, 480F / 2);
			pile.setPos(owner.getX() + owner.getWidth() + 2,
					owner.getY() + 20);
			panel.setAlignment(Alignment.TOP_RIGHT);
			panel.setAnchor(owner.getX() + owner.getWidth() / 2,
					owner.getY() + owner.getHeight() - 10);
			this.leftHidden.setPosition(this.owner.getX() + 60,
					this.owner.getY() + this.getHeight() + 40);
			rightHidden.setPosition(this.owner.getX() + this.owner.getWidth() + 10, (this.owner.getY() + this.owner.getHeight())/2);
			break;
		}
		// Runs after every side's layout, so rightHidden never takes clicks and stays above its
		// siblings.
		rightHidden.setTouchable(Touchable.disabled);
		rightHidden.toFront();
	}

	/**
	 * Always adds exactly 13 NoHitRegion backs; the count does not depend on the cards passed in.
	 */
	protected void fillCardBacks(Collection<Card> cards) {
		for (int i = 0; i < 13; i++)
			pile.addCard(new NoHitRegion(cardBack));

	}

	/**
	 * Builds face-up actors placed at the pile's position, removes as many backs from the pile,
	 * then passes the actors to the controller, so the cards start where the backs were.
	 */
	@Override
	public void removeCards(List<Card> cards) {
		List<CardActor> actors = new ArrayList<CardActor>(cards.size());
		for (Card card : cards) {
			CardActor actor = this.player.createCardActor(card);
			actor.setPosition(pile.getX(), pile.getY());
			actors.add(actor);
		}
		pile.removeCards(cards.size());
		controller.dealCards(actors);
	}

	@Override
	public void startTurn() {
		leftHidden.setVisible(true);
		leftHidden.toFront();
	}

	@Override
	public void showOwner() {
		this.owner.setSelected(true);
		rightHidden.setVisible(true);
		rightHidden.toFront();
		active = true;
	}

	@Override
	public void setFinished(boolean isPlayer) {
		this.owner.setSelected(false);
		rightHidden.setVisible(false);
		active = false;
	}
	
	/**
	 * Reacts only when the timeout's index equals this seat's slotIndex; it then hides leftHidden
	 * after 0.5 s and shows the session's first value as a message.
	 */
	@Override
	public void onTimeout(TimeoutEvent timeoutEvent) {
		if (timeoutEvent.getTimeout() == slotIndex) {
			this.leftHidden.addAction(Actions.delay(0.5f, Actions.run(new HideSeatLabelTask(this))));
			showMessage(session.getFirstValue());
		}
	}

	@Override
	public void showRearrangeButton() {}

	/**
	 * reset runs before the base result display, so the seat is cleared first.
	 */
	@Override
	public void showResult(PlacementRank placementRank) {
		reset();
		super.showResult(placementRank);
	}
	
	@Override
	public void startPassTimer() {
		leftHidden.addAction(Actions.delay(0.5f, Actions.run(new HideSeatTimerTask(this))));
	}
	

	
	/**
	 * Lays the cards out with a 28-unit step; an empty collection only hides the pile.
	 */
	@Override
	public void setHand(Collection<Card> cards) {
		pile.setVisible(false);
		if (!cards.isEmpty())
			switch (side) {
			case TOP:
				layoutTop(cards, 28);
				break;
			case LEFT:
				layoutLeft(cards, 28);
				break;
			case RIGHT:
				layoutRight(cards, 28);
				break;
			case BOTTOM:
				layoutBottom(cards, 28);
				break;
			}
	}
	


	/**
	 * A single row centred on the pile's x: 13 cards start at pile x minus 182 (13 * 28 / 2 in
	 * integer arithmetic). The owner then moves just left of the first card.
	 */
	private void layoutBottom(Collection<Card> cards, int min) {
		float x = pile.getX() - (cards.size() * min / 2);
		float y = this.owner.getY();
		int i = 0;
		for (Card card : cards) {
			CardActor cardActor = player.createCardActor(card);
			cardActor.setPosition(x + min * i, y);
			(cardActor).setSize(44, 60);
			cardGroup.addActor(cardActor);
			i++;
		}
		// setHand calls this only with a non-empty collection, so child 0 exists.
		Actor first = cardGroup.getChildren().get(0);
		owner.setPosition(first.getX() - owner.getWidth() - 2, this.owner.getY());
	}

	/**
	 * The first five cards form an upper row 43 units above the base y and the rest a lower row at
	 * y, both starting at the pile's x; 13 cards give rows of 5 and 8.
	 */
	private void layoutTop(Collection<Card> cards, int min) {
		float x = pile.getX();
		float y = this.owner.getY() + this.owner.getHeight() - 106;
		int i = 0;
		int j = 0;
		for (Card card : cards) {
			CardActor cardActor = player.createCardActor(card);
			if (i < 5) {
				(cardActor).setPosition(x + min * i, y + 53 - 10);
			} else {
				(cardActor).setPosition(x + min * j, y);
				j++;
			}
			(cardActor).setSize(44, 60);
			cardGroup.addActor(cardActor);
			i++;
		}
	}

	/**
	 * Rows extend left of the owner, with six cards on the top row and the rest 53 lower. The
	 * start x counts at most 5 cards, so 13 cards give x = owner x - 165 and the sixth card lands
	 * at owner x - 25.
	 */
	private void layoutRight(Collection<Card> cards, int min) {
		pile.getX();
		float y = this.owner.getY() + this.owner.getHeight() - 30;
		float x = 0;
		int k = cards.size() < 6 ? cards.size() : 5;
		x =this.owner.getX() - 25 - (k * min);
		int i = 0;
		int j = 0;
		for (Card card : cards) {
			CardActor cardActor = player.createCardActor(card);
			if (i < 6) {
				(cardActor).setPosition(x + min * i, y);
			} else {
				(cardActor).setPosition(x + min * j, y - 53);
				j++;
			}
			(cardActor).setSize(44, 60);
			cardGroup.addActor(cardActor);
			i++;
		}
	}

	/**
	 * Same six-then-rest grid of two rows as layoutRight, but starting at the pile's x and running
	 * rightward.
	 */
	private void layoutLeft(Collection<Card> cards, int min) {
		float x = pile.getX();
		float y = this.owner.getY() + this.owner.getHeight() - 30;
		int i = 0;
		int j = 0;
		for (Card card : cards) {
			CardActor cardActor = player.createCardActor(card);
			if (i < 6) {
				(cardActor).setPosition(x + min * i, y);
			} else {
				(cardActor).setPosition(x + min * j, y - 53);
				j++;
			}
			(cardActor).setSize(44, 60);
			cardGroup.addActor(cardActor);
			i++;
		}
	}

	@Override
	public void hideAll() {
		super.hideAll();
		cardGroup.clear();
		pile.setVisible(false);
		leftHidden.setVisible(false);
		rightHidden.setVisible(false);
		layoutForSide();
	}
	

	/**
	 * Holds the revealed face-up card actors; hideAll clears it.
	 */
	private final Group cardGroup;

	private final TextureRegion cardBack;

	/**
	 * Counter of face-down backs, added as a child in the constructor and hidden by setHand and
	 * hideAll.
	 */
	private final CardCounter pile;

	private final Seat side;

	private final ScreenMetrics scaler;
}
