/*
 * Panel for the local player's seat. It lays the hand out as card actors in cardGroup along y 0,
 * each at an x set by its z index and cardSpacing, and rebuilds buttonTable with the buttons each
 * phase needs. dealCards builds the actors and attaches the selection and drag listeners, which
 * share selectedActors, canReorder and resetButton through package fields. onTimeout and
 * checkSelection ask HandSelector for playable cards and switch buttons and the bouncing hint to
 * match. removeCards hands played actors to the controller and spaces out the rest, and hideAll
 * returns everything to the empty state.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.gameplay.GameCommander;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.app.core.cards.Card;
import game.config.TlmnConfig;
import game.cards.logic.CardActorDecorator;
import game.cards.logic.CardComboType;
import game.cards.logic.HandComparator;
import game.cards.logic.HandSelector;
import game.cards.logic.HandTypeComparator;
import game.room.net.TimeoutEvent;
import game.room.model2.PlayerState;
import game.room.model2.Seat;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.CardHand;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;
import game.ui.result.BouncingImage;
import game.ui.result.ResultBadge;
import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TablePanel extends BasePanel {
	static Comparator<Actor> zIndexComparator;
	/**
	 * Only checked for null through hasPayload; it is set to one-byte arrays here or copied from a
	 * PlayerState.
	 */
	byte[] payload;
	/**
	 * Set by checkSelection from whether HandSelector.findFourStraightCouple returned cards, and
	 * read by onTimeout on other seats' turns.
	 */
	boolean hasSelection;
	private final HandComparator handComparator;
	final HandTypeComparator handCards;
	private boolean ownerShown;
	private boolean passPending;
	boolean turnActive;
	boolean canReorder;
	private final EventListener cardDragListener;
	boolean noValidPlay;
	boolean skipPending;
	/**
	 * Cards currently picked, which checkSelection raises to y 15; shared with the listeners, and
	 * emptied by clearSelection after lowering them.
	 */
	final Set<CardActor> selectedActors;
	private ToastDialog toast;
	final GameCommander commander;
	private final ScreenMetrics screenMetrics;
	/**
	 * Maps each dealt card to its actor so cards chosen by HandSelector can be raised; removeCards
	 * drops played entries and hideAll clears it.
	 */
	final Map<Card, CardActor> cardActors;
	/**
	 * Table height is fixed at 480 units and the width follows the screen's aspect ratio.
	 */
	float tableWidth;
	private float tableHeight;
	/**
	 * Gap between card x positions; cardX, nextCardX and removeCards cap it at 70 and keep the
	 * capped value.
	 */
	private float cardSpacing;
	/**
	 * Child order is slot order: a card's z index is the slot that cardX turns into an x.
	 */
	final Group cardGroup;
	BouncingImage bouncingImage;
	final Button resetButton;
	private final Button extraButton;
	final Button throwButton;
	private final Button submitButton;
	private final Button passButton;
	private final Button sortButton;
	private final Button rearrangeButton;
	private Table buttonTable;

	public TablePanel(final ScreenMetrics screenMetrics, final ResultPanelHost resultPanelHost, final GameCommander commander,
			final Button throwButton, final Button submitButton, final Button resetButton,
			final Button extraButton, final Button passButton, final Button sortButton,
			final Button rearrangeButton, final TlmnConfig session, final ActionButton actionButton, final MessageBubble owner, final FloatingTextLayer effects, final CardActorDecorator player,
			final ActionHandler view, final CardHand controller, final BouncingImage bouncer, final Actor leftHidden,
			final Actor rightHidden, final ResultBadge resultBadge, final ToastDialog toast) {
		super(screenMetrics, session, actionButton, owner, effects, player, view, controller, leftHidden, rightHidden, resultBadge, Seat.MAIN);
		this.handComparator = new HandComparator();
		this.handCards = new HandTypeComparator();
		this.ownerShown = false;
		this.passPending = false;
		this.turnActive = false;
		this.canReorder = true;
		this.cardDragListener = new CardDragListener(this);
		this.noValidPlay = false;
		this.skipPending = false;
		this.selectedActors = Collections.newSetFromMap(new HashMap<>());
		this.toast = toast;
		this.commander = commander;
		this.screenMetrics = screenMetrics;
		this.cardActors = new HashMap<>(13);
		// At an aspect ratio of 16/9 this gives a width of about 853.3.
		this.tableWidth = this.screenMetrics.getAspectRatio() * 480.0f;
		this.tableHeight = 480.0f;
		// Spaces 13 cards over the width less 135; for a width of 853.3 that is (853.3 - 135) /
		// 13, about 55.3.
		this.cardSpacing = (this.tableWidth - 130.0f - 5.0f) / 13.0f;
		this.owner.setPosition(5.0f, 5.0f);
		this.owner.addListener(new CloseListener(this, resultPanelHost, actionButton));
		this.rightHidden.setPosition(this.owner.getX() + actionButton.getWidth() + 10.0f, this.owner.getY() + actionButton.getHeight() - 10.0f);
		this.cardGroup = new Group();
		this.leftHidden.setPosition(this.owner.getX() + 80.0f, this.owner.getY() + this.getHeight() + 95.0f);
		this.panel.setAlignment(Alignment.TOP_LEFT);
		this.panel.setAnchor(actionButton.getX() + actionButton.getWidth() + 10.0f, actionButton.getHeight() + 40.0f);
		this.bouncingImage = bouncer;
		this.resetButton = resetButton;
		this.resetButton.setPosition(75.0f, 2.0f);
		(this.extraButton = extraButton).setPosition(75.0f, 2.0f);
		this.throwButton = throwButton;
		// Centred in the table but never nearer than 15 to the reset button's right edge. With
		// reset at 75 and 120 wide, a throw button 120 wide on a width of 853.3 sits at max(210,
		// 366.7) = 366.7.
		this.throwButton.setPosition(Math.max(this.resetButton.getX() + this.resetButton.getWidth() + 15.0f, (this.tableWidth - this.throwButton.getWidth()) / 2.0f), 2.0f);
		this.submitButton = submitButton;
		this.submitButton.setPosition(this.tableWidth - this.submitButton.getWidth() - 10.0f, 2.0f);
		this.passButton = passButton;
		this.passButton.setPosition(75.0f, 2.0f);
		this.sortButton = sortButton;
		this.passButton.setPosition(75.0f, 2.0f);
		this.rearrangeButton = rearrangeButton;
		this.rearrangeButton.setPosition(75.0f, 2.0f);
		this.throwButton.addListener(new ThrowCardsListener(this, this.toast, controller));
		submitButton.addListener(new SubmitListener(this));
		resetButton.addListener(new ResetSelectionListener(this));
		passButton.addListener(new PassListener(this));
		sortButton.addListener(new SortListener(this));
		rearrangeButton.addListener(new RearrangeListener(this));
		extraButton.addListener(new SortHandListener(this));
		this.leftHidden.setTouchable(Touchable.disabled);
		this.rightHidden.setTouchable(Touchable.disabled);
		this.resultBadge.setPosition(actionButton.getX(), actionButton.getY() + 10.0f);
		(this.buttonTable = new Table()).setSize(this.tableWidth - 150.0f, 80.0f);
		this.buttonTable.setPosition(this.owner.getWidth() + 10.0f, this.owner.getHeight() + 15.0f);
		// Added after the base actors, so cards and buttons draw above them until setHand sends
		// the group back.
		super.addActor(this.cardGroup);
		super.addActor(this.buttonTable);
	}

	public void setOwnerShown(final boolean ownerShown) {
		this.ownerShown = ownerShown;
	}

	@Override
	public void applyState(final PlayerState playerState) {
		this.removeCards(new ArrayList<>(playerState.getCards()));
		this.payload = playerState.getPayload();
	}

	public void refreshCards(final Collection<Card> cardIds) {
		this.dealCards(cardIds);
	}

	@Override
	public void dealCards(final Collection<Card> cardIds) {
		this.rightHidden.setVisible(false);
		this.bouncingImage.setVisible(false);
		this.buttonTable.clear();
		this.buttonTable.add(this.submitButton).width(120.0f).height(46.0f).expand().left();
		this.buttonTable.add(this.throwButton).width(120.0f).height(46.0f).padRight(3.0f);
		this.buttonTable.add(this.extraButton).width(120.0f).height(46.0f).padRight(3.0f);
		this.buttonTable.add(this.resetButton).width(120.0f).height(46.0f).right().padRight(3.0f);
		this.resetButton.setDisabled(true);
		this.submitButton.setDisabled(true);
		this.throwButton.setDisabled(true);
		this.cardGroup.clear();
		int idx = 0;
		for (final Card cardId : cardIds) {
			final CardActor cardActor = this.player.createCardActor(cardId);
			// The target x is read before addActor, so after the clear above the child count
			// equals this card's slot.
			cardActor.addAction(Actions.delay(0.05f * idx, Actions.sequence(Actions.moveTo(this.cardX(this.cardGroup.getChildren().size), 0.0f, 0.35f))));
			cardActor.addListener(new CardSelectListener(this));
			cardActor.setPosition(this.tableWidth / 2.0f - 22.0f, this.tableHeight / 2.0f);
			this.cardGroup.addActor(cardActor);
			// One drag listener instance is attached to every dealt card; its dragged flag is
			// reset at the end of each gesture.
			cardActor.addListener(this.cardDragListener);
			this.cardActors.put(cardId, cardActor);
			++idx;
		}
	}

	/**
	 * x for a card appended now, the slot after the current last child.
	 */
	private float nextCardX() {
		if (this.cardSpacing > 70.0f) {
			this.cardSpacing = 70.0f;
		}
		return 100.0f + this.cardSpacing * this.cardGroup.getChildren().size;
	}

	/**
	 * Slot idx sits at 100 + cardSpacing * idx; with spacing 55.3, slot 4 is at about 321.2.
	 */
	float cardX(final int idx) {
		if (this.cardSpacing > 70.0f) {
			this.cardSpacing = 70.0f;
		}
		return 100.0f + this.cardSpacing * idx;
	}

	@Override
	public void removeCards(final List<Card> cardIds) {
		// Collects actors whose card is in the list; listed cards with no actor in the group are
		// skipped.
		final List<CardActor> found = new ArrayList<>(cardIds.size());
		for (final Actor a : this.cardGroup.getChildren()) {
			final CardActor ca = (CardActor) a;
			if (cardIds.contains(ca.getCard())) {
				found.add(ca);
			}
		}
		for (final Card id : cardIds) {
			this.cardActors.remove(id);
		}
		final List<CardActor> al = new ArrayList<>(cardIds.size());
		for (final CardActor ca2 : found) {
			ca2.remove();
			ca2.setScale(1.0f);
			// Listeners are stripped so the actors passed on to the controller no longer react as
			// hand cards.
			ca2.getListeners().clear();
			ca2.removeListener(this.cardDragListener);
			al.add(ca2);
		}
		// Played actors leave the selection first, then clearSelection lowers any cards still
		// raised.
		this.selectedActors.removeAll(found);
		this.clearSelection();
		this.controller.dealCards(al);
		// Spacing is redone from the cards left, capped at 70. On a width of 853.3, 11 cards give
		// 718.3 / 11, about 65.3, while 5 cards give 143.7, capped to 70. An empty group skips the
		// loop, so there is no division by zero.
		for (final Actor a2 : this.cardGroup.getChildren()) {
			this.cardSpacing = (this.tableWidth - 130.0f - 5.0f) / this.cardGroup.getChildren().size;
			if (this.cardSpacing >= 70.0f) {
				this.cardSpacing = 70.0f;
			}
			a2.addAction(Actions.moveTo(100.0f + this.cardSpacing * a2.getZIndex(), 0.0f, 0.5f));
		}
		// With a payload set, the play buttons are disabled and the turn is marked inactive.
		if (this.hasPayload()) {
			this.turnActive = false;
			this.submitButton.setDisabled(true);
			this.throwButton.setDisabled(true);
			this.resetButton.setDisabled(true);
		}
		this.bouncingImage.setVisible(false);
		this.skipPending = false;
	}

	/**
	 * Acts only when the controller holds a last play and lastCardIds is one of five combo types.
	 * The last cards are passed to HandSelector only for FOUR_STRAIGHT_COUPLE; the other types
	 * pass an empty list. A found set is raised as the selection, the throw button enabled and the
	 * hint shown.
	 */
	public void checkSelection(final List<Card> lastCardIds) {
		if (this.controller.getLastCardIds() != null
				&& (CardComboType.detect(lastCardIds) == CardComboType.HEO
						|| CardComboType.detect(lastCardIds) == CardComboType.QUADRO
						|| CardComboType.detect(lastCardIds) == CardComboType.COUPLE_HEO
						|| CardComboType.detect(lastCardIds) == CardComboType.THREE_STRAIGHT_COUPLE
						|| CardComboType.detect(lastCardIds) == CardComboType.FOUR_STRAIGHT_COUPLE)) {
			final List<Card> selectedCards = new ArrayList<>();
			if (CardComboType.detect(lastCardIds) == CardComboType.FOUR_STRAIGHT_COUPLE) {
				selectedCards.addAll(lastCardIds);
			}
			final List<Card> selection = HandSelector.findFourStraightCouple(new ArrayList<>(this.cardActors.keySet()), selectedCards);
			if (selection != null && selection.size() > 0) {
				this.hasSelection = true;
				this.payload = new byte[1];
				for (final Card cardId : selection) {
					// Each card found must be in cardActors, else ca is null and setY throws.
					final CardActor ca = this.cardActors.get(cardId);
					ca.setY(15.0f);
					this.selectedActors.add(ca);
				}
				this.throwButton.setDisabled(false);
				this.throwButton.setTouchable(Touchable.enabled);
				this.bouncingImage.setPosition(this.tableWidth - 260.0f, 140.0f);
				this.bouncingImage.setVisible(true);
				this.leftHidden.setVisible(false);
			} else {
				this.hasSelection = false;
			}
		}
	}

	final void clearSelection() {
		for (final CardActor a : this.selectedActors) {
			a.setY(0.0f);
		}
		this.selectedActors.clear();
	}

	/**
	 * Shows the marker above the other actors, lowers any raised cards and resets the no-play
	 * hint.
	 */
	@Override
	public void startTurn() {
		this.leftHidden.setVisible(true);
		this.leftHidden.toFront();
		this.clearSelection();
		if (this.hasPayload()) {
			this.submitButton.setDisabled(true);
			this.throwButton.setDisabled(true);
		}
		this.bouncingImage.setVisible(false);
		this.noValidPlay = false;
	}

	/**
	 * Shows a hand without interaction. Listeners are removed, the cards sorted by handComparator
	 * and placed straight at their slots, with no animation, listeners or cardActors entries.
	 */
	@Override
	public void setHand(final Collection<Card> cardIds) {
		for (final Actor a : this.cardGroup.getChildren()) {
			a.clearListeners();
		}
		this.cardGroup.clearListeners();
		this.cardGroup.clear();
		final List<Card> cardList = new ArrayList<>(cardIds);
		Collections.sort(cardList, this.handComparator);
		for (final Card cardId : cardList) {
			final CardActor cardActor = this.player.createCardActor(cardId);
			cardActor.setPosition(this.nextCardX(), 0.0f);
			this.cardGroup.addActor(cardActor);
		}
		// Sent behind the panel's other actors.
		this.cardGroup.toBack();
	}

	/**
	 * An event whose timeout equals slotIndex starts this seat's play and runs HideDialogTask on
	 * leftHidden after 0.5 s. With a last play on the table, the hint goes at the play buttons
	 * when some cards beat it and cards are selected; if none beat it, the hint goes beside the
	 * owner bubble and noValidPlay is set. With no last play, submit is disabled and throw is
	 * enabled if cards are selected. Any other value keeps the payload only while hasSelection
	 * holds; otherwise it clears the payload and blocks the throw button.
	 */
	@Override
	public void onTimeout(final TimeoutEvent te) {
		if (te.getTimeout() == slotIndex) {
			this.throwButton.setTouchable(Touchable.enabled);
			this.leftHidden.addAction(Actions.delay(0.5f, Actions.run(new HideDialogTask(this))));
			this.resetButton.setDisabled(true);
			this.submitButton.setDisabled(false);
			final List<Card> selCards = new ArrayList<>();
			if (this.controller.getLastCardIds() != null) {
				final List<Card> beatCards = HandSelector.selectCardsToBeat(new ArrayList<>(this.cardActors.keySet()), new ArrayList<>(this.controller.getLastCardIds()),
						selCards);
				if (beatCards != null && beatCards.size() > 0) {
					if (this.selectedActors.size() > 0) {
						this.bouncingImage.setPosition(this.tableWidth - 260.0f, 140.0f);
						this.bouncingImage.setVisible(true);
						this.throwButton.setDisabled(false);
					}
				} else {
					this.noValidPlay = true;
					this.bouncingImage.setPosition(this.owner.getWidth() + 57.0f, 140.0f);
					this.bouncingImage.setVisible(true);
				}
			} else {
				this.submitButton.setDisabled(true);
				if (this.selectedActors.size() > 0) {
					this.throwButton.setDisabled(false);
					this.bouncingImage.setPosition(this.tableWidth - 260.0f, 140.0f);
					this.bouncingImage.setVisible(true);
				}
			}
			this.payload = new byte[1];
			this.showMessage(this.session.getFirstValue());
		} else if (this.hasSelection) {
			this.payload = new byte[1];
			this.throwButton.setTouchable(Touchable.enabled);
		} else {
			this.payload = null;
			this.throwButton.setTouchable(Touchable.disabled);
		}
	}

	@Override
	public void startPassTimer() {
		this.skipPending = true;
		this.leftHidden.addAction(Actions.delay(0.5f, Actions.run(new HideLabelTask(this))));
	}

	@Override
	public void hideAll() {
		super.hideAll();
		this.cardSpacing = (this.tableWidth - 130.0f - 5.0f) / 13.0f;
		this.cardGroup.clear();
		this.turnActive = false;
		this.cardActors.clear();
		this.selectedActors.clear();
		this.buttonTable.clear();
		this.leftHidden.setVisible(false);
		this.skipPending = false;
		this.noValidPlay = false;
		this.payload = null;
	}

	/**
	 * Shows only the pass button at the bottom right, with the hint at width - 155.
	 */
	public void showPassButton() {
		this.buttonTable.clear();

		this.ownerShown = false;
		this.buttonTable.add(this.passButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
		this.bouncingImage.setPosition(this.tableWidth - 155.0f, 130.0f);
		this.bouncingImage.setVisible(true);
	}

	/**
	 * Puts the unready button (held in the sort slot) where the ready button stood.
	 */
	public void showUnreadyButton() {
		this.buttonTable.clear();
		this.buttonTable.add(this.sortButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
	}

	/**
	 * Enables or disables the play, pass and deselect buttons together.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		this.throwButton.setDisabled(!enabled);
		this.submitButton.setDisabled(!enabled);
		this.resetButton.setDisabled(!enabled);
	}

	@Override
	public void clearPlayed() {
		super.clearPlayed();
		// The pass and the "nothing beats it" hint belong to the round that has ended.
		this.skipPending = false;
		this.noValidPlay = false;
		this.bouncingImage.setVisible(false);
	}

	public void clearButtons() {
		this.buttonTable.clear();
	}

	public void hideButtons() {
		this.buttonTable.clear();
		this.bouncingImage.setVisible(false);
	}

	@Override
	public void showRearrangeButton() {
		this.buttonTable.clear();
		this.passPending = false;
		this.buttonTable.add(this.rearrangeButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
	}

	@Override
	public void showOwner() {
		// Selecting the owner bubble means CloseListener's next click just deselects it. A bar
		// holding exactly one button, as the single-button layouts do, is removed, while the
		// four-button play bar stays.
		this.ownerShown = true;
		this.bouncingImage.setVisible(false);
		this.owner.setSelected(this.ownerShown);
		this.rightHidden.setVisible(true);
		this.rightHidden.toFront();
		if (this.buttonTable.getChildren().size == 1) {
			this.buttonTable.clear();
		}
	}

	public void hideSkipButton() {
		// Same one-button rule as showOwner, with passPending set.
		this.passPending = true;
		if (this.buttonTable.getChildren().size == 1) {
			this.buttonTable.clear();
		}
		this.bouncingImage.setVisible(false);
	}

	@Override
	public void setFinished(final boolean finished) {
		this.owner.setSelected(false);
		this.rightHidden.setVisible(false);
		this.buttonTable.clear();
		this.ownerShown = false;
		if (finished) {
			this.bouncingImage.setPosition(this.tableWidth - 180.0f, 130.0f);
			this.bouncingImage.setVisible(true);
			this.buttonTable.add(this.passButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
		}
	}

	final boolean hasPayload() {
		return this.payload != null;
	}

	static {
		// Ordering used by CardDragListener to sort the cards it reorders by z index.
		TablePanel.zIndexComparator = new ActorZIndexComparator();
	}
}
