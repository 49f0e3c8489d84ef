/*
 * Shows and drives the local player's hand. Hand cards live as a map from Card to CardActor inside
 * cardGroup, and each actor is animated to a horizontal slot given by its position among
 * cardGroup's children. Turn callbacks set turnState, start the progress timer and refill
 * bottomBar with that phase's button. Taps move actors in and out of raisedActor, which lifts or
 * drops them. updateHand runs MeldFinder, reorders actors with repeated toBack calls, swaps some
 * actors for marked variants, then re-slots everything. selectedCards (cards taken into the hand),
 * needsRebuild and layoutDirty are shared between these steps.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.app.core.cards.Card;
import game.config.PhomConfig;
import game.screen.state.ScreenMetrics;
import game.core.graphics.card.CardActor;
import game.room.model.Side;
import game.core.phom.CardSorter;
import game.app.phom.PhomGroup;
import game.core.phom.TurnState;
import game.phom.event.move.PlayerIndexEvent;
import game.core.phom.event.state.SeatInfo;
import game.core.phom.meld.Meld;
import game.core.phom.meld.MeldCondition;
import game.core.phom.meld.MeldFinder;
import game.core.phom.meld.MeldPreference;
import game.phom.request.PhomActions;
import game.hud.overlay.BouncingArrow;
import game.hud.overlay.PhomCardActorFactory;
import game.hud.overlay.CardPairGroup;
import game.hud.overlay.CardPile;
import game.hud.overlay.CardStack;
import game.hud.overlay.CardTypeBadge;
import game.hud.overlay.CounterBadge;
import game.hud.overlay.HandGroup;
import game.hud.overlay.PlayedCard;
import game.hud.overlay.RotatedCardActor;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bảng chơi chính — hiển thị bài tay người chơi, xử lý các thao tác Bốc/Bỏ/Hạ/Gửi/Phỏm.
 */
public class PlayBoard extends PopupPanel {

	/** Tổ hợp các quân bài của từng người chơi trên bàn (hạ/gài). */
	private final List<PhomGroup> players;
	/**
	 * Current phase. raiseCard and lowerCard only touch throwButton in THROW_TURN, and showEffect
	 * moves the phase on to THROWED_TURN.
	 */
	TurnState turnState;

	/**
	 * Holds the hand actors. Child order is both the slot order used by arrangeCards and the
	 * z-index that raiseCard and lowerCard turn into a slot.
	 */
	private final Group cardGroup;
	/**
	 * Set through setPickState. showNotice reads its top card and position, so it must be set
	 * before that callback arrives.
	 */
	private CardPile pickState;
	/**
	 * Made visible by showNotice only when the pile's top card completes a meld. hideItem and
	 * addTakenCard hide it again.
	 */
	private final CardStack drawPile;
	private final ScreenMetrics viewport;

	/** Các lá đã được đưa thêm vào tay. */
	private final Set<Card> selectedCards = new HashSet<Card>();
	/** Đánh dấu đã bật panel tùy chọn/nút hành động chưa. */
	private boolean actionPanelShown = false;
	private boolean awaitingConfirm = false;
	/**
	 * When true, the next updateHand replaces PlayedCard and RotatedCardActor actors with freshly
	 * built ones. hideItem and addTakenCard set it.
	 */
	private boolean needsRebuild;
	/** Thứ tự đưa các nhóm bài về phía sau khi sắp xếp. */
	boolean sortFirst;
	/** Có cần sắp xếp lại bài trên tay không. */
	boolean layoutDirty = true;
	/** Khác null trong lượt bốc/ăn bài. */
	byte[] turnMarker;

	/**
	 * Equals the aspect ratio times 480, so the board is 480 units tall and as wide as the screen
	 * shape allows.
	 */
	private final float boardWidth;
	private final float boardHeight;
	/**
	 * Not final: slotX clamps it to 70 the first time it runs.
	 */
	private float slotSpacing;
	/** Các nút hành động của màn chơi. */
	final Button pickButton;
	final Button throwButton;
	final Button revealButton;
	final Button sendButton;
	final Button skipButton;
	private final Button exitButton;
	private final Button phomButton;
	private final Button declareButton;
	private final Button stopButton;
	/** Gợi ý (mũi tên nhảy) chỉ đường kéo/báo. */
	final BouncingArrow drawHint;
	/** Các ô thẻ đang có trên tay. */
	private final Map<Card, CardActor> cardActors;
	/** Các thẻ đang bị nhấc lên. */
	final Set<CardActor> raisedActor;
	private final Table bottomBar;
	final Table actionBar;
	final PhomActions gameState;
	final ResultPanelHost resultPanelHost;
	/**
	 * A single listener instance is added to every hand actor. detachActor clears all of an
	 * actor's listeners, so a re-added actor needs this one attached again.
	 */
	private final EventListener cardListener = new DragReorderListener(this);
	/** Bộ so sánh theo z-index. */
	static Comparator<Actor> zIndexOrder = new ZIndexComparator();

	// Truy cập cho các listener trong cùng gói.
	static float slotXOf(PlayBoard board, int index) {
		// These static forwarders let listener classes in the same package reach private slot and
		// raise logic.
		return board.slotX(index);
	}

	static boolean isRaisedIn(PlayBoard board, CardActor card) {
		return board.isRaised(card);
	}

	static void lowerCardIn(PlayBoard board, CardActor card) {
		board.lowerCard(card);
	}

	static void raiseCardIn(PlayBoard board, CardActor card) {
		board.raiseCard(card);
	}

	/**
	 * Dựng bảng chơi với toàn bộ asset đồ họa và callback nút.
	 */
	public PlayBoard(ScreenMetrics viewport, PhomConfig config, PhomActions gameState, ActionButton topSeat, FloatingTextLayer floatingLayer,
			MessageBubble messageBubble, ResultPanelHost resultPanelHost, PhomCardActorFactory cardActorFactory,
			ActionHandler actionHandler, CardTypeBadge cardTypeBadge, CounterBadge counterBadge, CardStack drawPile, BouncingArrow drawHint,
			FrameAnimationActor frameAnimation, CardPairGroup cardPairGroup, Button pickButton, Button throwButton, Button revealButton, Button sendButton,
			Button skipButton, Button exitButton, Button phomButton, Button declareButton, Button stopButton) {

		super(viewport, config, topSeat, messageBubble, floatingLayer, cardActorFactory, actionHandler, cardTypeBadge, counterBadge,
				frameAnimation, Side.MAIN);
		this.resultPanelHost = resultPanelHost;
		this.drawPile = drawPile;
		this.drawHint = drawHint;
		this.viewport = viewport;
		this.gameState = gameState;
		// Phía trái.
		owner.setPosition(5f, 5f);
		// Places the anchor just right of the seat actor and 10 units below its top edge.
		anchor.setPosition(owner.getX() + topSeat.getWidth() + 10f, owner.getY() + topSeat.getHeight() - 10f);
		cardActors = new HashMap<Card, CardActor>(10);
		// This is a set backed by a HashMap, so membership follows CardActor's equals and
		// hashCode.
		raisedActor = Collections.newSetFromMap(new HashMap<>());
		players = new ArrayList<PhomGroup>(3);

		// Phần giữa.
		boardWidth = this.viewport.getAspectRatio() * 480f;
		boardHeight = 480f;
		// Reserves 190 units and splits the rest into 11 gaps. At a 16:9 ratio the width is about
		// 853.3, so the spacing is (853.3 − 190) / 11 ≈ 60.3. At a ratio of 2.2 it would be about
		// 78.7, which slotX later caps at 70.
		slotSpacing = (boardWidth - 180f - 10f) / 11f;

		// Assign listeners.
		owner.addListener(new ToggleDisplayListener(this));
		this.drawPile.addListener(new CardTapListener(this));
		this.pickButton = pickButton;
		this.pickButton.addListener(new HideDisplayListener(this));
		cardPairGroup.addListener(new ConditionalHideListener(this));
		this.throwButton = throwButton;
		this.throwButton.addListener(new PlayAllListener(this));
		this.revealButton = revealButton;
		this.revealButton.addListener(new SubmitSelectedListener(this));
		this.sendButton = sendButton;
		this.sendButton.addListener(new SubmitSelectedBatchListener(this));
		this.skipButton = skipButton;
		this.skipButton.addListener(new ResetTableListener(this));
		this.exitButton = exitButton;
		this.exitButton.addListener(new ToggleFlagListener(this));
		this.phomButton = phomButton;
		this.phomButton.addListener(new ClearAndCloseListener(this));
		this.declareButton = declareButton;
		this.declareButton.addListener(new ClearSelectionListener(this));
		this.stopButton = stopButton;
		this.stopButton.addListener(new ShowMenuListener(this));

		cardGroup = new Group();
		highlight.setPosition(boardWidth - (topSeat.getWidth() * 2) - 78f * viewport.getAspectRatio(),
				topSeat.getY() + topSeat.getHeight() + 2f);
		card.setPosition(owner.getX(), owner.getY() + 20f);
		messageBubble.setAlignment(Alignment.BOTTOM_LEFT);
		messageBubble.setAnchor(topSeat.getX() + topSeat.getWidth(), topSeat.getHeight() + 40f);
		pointer.setPosition((boardWidth - topSeat.getWidth()) / 2f, topSeat.getY() + topSeat.getHeight());
		pointer.setEdge(Side.BOTTOM);

		// Thanh công cụ dưới.
		bottomBar = new Table();
		bottomBar.setSize(100f * viewport.getAspectRatio(), 100f);
		bottomBar.setPosition(boardWidth - bottomBar.getWidth() + 12f * viewport.getAspectRatio(), 2f);
		actionBar = new Table();
		actionBar.setSize(boardWidth, 48f);
		actionBar.setPosition(0, 2f);

		// Add order, then the toFront calls below, set the draw stacking: cardGroup is drawn above
		// pointer, effects and panel, and cardTypeBadge ends on top.
		addActor(cardGroup);
		addActor(highlight);
		addActor(bottomBar);
		addActor(actionBar);
		pointer.toFront();
		effects.toFront();
		panel.toFront();
		cardGroup.toFront();
		cardTypeBadge.toFront();
		// Starts with empty collections, an empty card group and hidden indicators.
		refresh();
	}

	/** Toggle xem panel. */
	public void setActionPanelShown(boolean shown) {
		actionPanelShown = shown;
	}

	final void updateHand() {
		// The meld search covers every hand card. selectedCards is passed as the taken cards and
		// also seeds the condition and the preference.
		Collection<Meld> melds = MeldFinder.find(cardActors.keySet(), selectedCards, new MeldCondition(selectedCards),
				new MeldPreference(selectedCards));

		// Mượn trạng thái từ CardSorter để sắp xếp.
		CardSorter.order.reset();
		// Only cards outside every meld are analyzed. analyze fills CardSorter's static allCards,
		// groupedCards and linkedCards, which are read right after, so reset, then analyze, then
		// read must stay in that order.
		List<Card> cards = new ArrayList<Card>(cardActors.keySet());
		for (Meld meld : melds) {
			cards.removeAll(meld.getCards());
		}
		CardSorter.order.analyze(cards);

		// Cards that the analysis placed in neither the grouped nor the linked set.
		Set<Card> remaining = new HashSet<Card>();
		for (Card card : CardSorter.allCards) {
			if (!CardSorter.groupedCards.contains(card) && !CardSorter.linkedCards.contains(card)) {
				remaining.add(card);
			}
		}
		ArrayList<Card> priorityByValue = new ArrayList<Card>(remaining);
		ArrayList<Card> priorityBySuit = new ArrayList<Card>(CardSorter.groupedCards);
		ArrayList<Card> bubbledBySuit = new ArrayList<Card>(CardSorter.linkedCards);
		// Both lists start as copies of linkedCards. bubbledByValue may gain extra cards below,
		// and its larger size signals that.
		ArrayList<Card> bubbledByValue = new ArrayList<Card>(CardSorter.linkedCards);

		Collections.sort(priorityByValue, CardSorter.order);
		Collections.sort(priorityBySuit, CardSorter.order);
		Collections.sort(bubbledBySuit, CardSorter.order);
		Collections.sort(bubbledByValue, CardSorter.order);
		// Collections.sort is stable, so cards that tie under secondaryOrder keep the order the
		// earlier sort gave them.
		Collections.sort(bubbledBySuit, CardSorter.secondaryOrder);
		Collections.sort(bubbledByValue, CardSorter.secondaryOrder);

		// Each toBack moves an actor to child index 0, so work done later lands further left.
		// Since these loose cards are handled first, they end up rightmost, with the last card of
		// each pass sitting leftmost within its run.
		for (Card card : priorityByValue) {
			// Đưa các lá lẻ về phía sau.
			CardActor cardActor = cardActors.get(card);

			if (null != cardActor) {
				cardActor.toBack();
			}

		}

		for (Card card : bubbledBySuit) {
			CardActor cardActor = cardActors.get(card);

			if (null != cardActor) {
				cardActor.toBack();
			}

		}

		// For each grouped card, countMatching counts the cards of equal rank among the grouped
		// cards. A card that is also linked and has exactly one same-rank partner gets that
		// partner copied into bubbledByValue, next to the card's own spot.
		for (int i = 0; i < priorityBySuit.size(); i++) {
			Card card = priorityBySuit.get(i);
			int index = countMatching(priorityBySuit, card);

			// Kiểm tra và gộp lá thiếu trùng.
			if (bubbledBySuit.contains(card) && index == 2) {
				int indexCard;

				// Tìm vị trí thích hợp để chèn lá bài trùng.
				indexCard = bubbledBySuit.indexOf(card);

				// If the linked card just before this one shares its suit, the insert point moves
				// one to the right. For example, if the card sits at index 3 and index 2 has the
				// same suit, the partner goes in at 4.
				if (indexCard > 0) {
					if (bubbledBySuit.get(indexCard - 1).getSuit() == card.getSuit()) {
						indexCard += 1;
					}
				}

				Card temp;
				// The partner is normally the next grouped card. If the next card's rank differs,
				// or reading it throws at the end of the list, the previous card is used instead.
				// A count of 2 guarantees at least two entries.
				try {
					// Truyền vào lá bài tiếp theo cùng giá trị.
					temp = priorityBySuit.get(i + 1);

					if (temp.getRank() != card.getRank()) {
						temp = priorityBySuit.get(i - 1);
					}

				} catch (Exception e) {
					temp = priorityBySuit.get(i - 1);

				}

				// The partner is skipped if it is already in bubbledByValue or belongs to any
				// meld.
				if (!bubbledByValue.contains(temp)) {
					boolean isFree = true;

					// Kiểm tra lá trùng có nằm trong cách hạ khác hay không.
					for (Meld meld : melds) {
						ArrayList<Card> meldCards = new ArrayList<Card>(meld.getCards());
						if (meldCards.contains(temp)) {
							isFree = false;
						}
					}

					// Nếu không, cho lá bài đó vào nhóm bài phù hợp.
					if (isFree)
						bubbledByValue.add(indexCard, temp);
				}

			}

			CardActor cardActor = cardActors.get(card);

			if (null != cardActor) {
				cardActor.toBack();
			}
		}

		// Đưa các lá ghép về phía sau.
		if (bubbledByValue.size() > bubbledBySuit.size()) {
			if (sortFirst) {
				for (Card card : priorityBySuit) {
					CardActor cardActor = cardActors.get(card);

					if (null != cardActor) {
						cardActor.toBack();
					}
				}

				for (Card card : bubbledByValue) {
					CardActor cardActor = cardActors.get(card);

					if (null != cardActor) {
						cardActor.toBack();
					}
				}
			} else {
				for (Card card : bubbledByValue) {
					CardActor cardActor = cardActors.get(card);

					if (null != cardActor) {
						cardActor.toBack();
					}
				}

				for (Card card : priorityBySuit) {
					CardActor cardActor = cardActors.get(card);

					if (null != cardActor) {
						cardActor.toBack();
					}
				}
			}
		}

		// Trace: a badged PlayedCard first gets createCardActor, which createAlternate then
		// overwrites; a RotatedCardActor gets createCardActor; an unbadged PlayedCard or a plain
		// actor is kept. A replacement keeps its position but is appended to the end of cardGroup.
		if (needsRebuild) {
			Set<Card> crd = cardActors.keySet();

			for (Card card : crd) {
				CardActor cardActor = cardActors.get(card);
				boolean isClicked = false;
				boolean isBadged = false;
				if (cardActor instanceof PlayedCard) {
					if (((PlayedCard) cardActor).isBadged()) {
						isClicked = true;
						isBadged = true;
					} else {
						isClicked = true;
					}
				}

				if (cardActor instanceof RotatedCardActor) isBadged = true;

				if (isBadged) {
					CardActor newCardActor = bubble.createCardActor(card);

					if (isClicked) {
						newCardActor = bubble.createAlternate(card);
					}

					newCardActor.setPosition(cardActor.getX(), cardActor.getY());
					cardActors.put(card, newCardActor);
					cardActor.remove();
					cardGroup.addActor(newCardActor);
					newCardActor.addListener(cardListener);
				}
			}

			needsRebuild = false;
		}

		// Numbers the melds from 1. Meld 1 gets createRightSide or createRotatedFirst actors, and
		// later melds get createLeftSide or createRotatedSecond. Melds are handled last, so they
		// end up leftmost.
		int index = 1;
		for (Meld items : melds) {
			ArrayList<Card> cards1 = new ArrayList<Card>(items.getCards());
			Collections.sort(cards1, CardSorter.order);
			for (Card card : cards1) {
				if (bubbledBySuit.contains(card)) {
				}
				CardActor cardActor = cardActors.get(card);
				if (null != cardActor) {

					// An actor that is already rotated is only moved to the back and keeps its
					// look.
					if (cardActor instanceof RotatedCardActor) {
						cardActor.toBack();
						continue;
					}

					CardActor newCardActor = null;

					if (cardActor instanceof PlayedCard) {
						if (((PlayedCard) cardActor).isBadged()) {
							cardActor.toBack();
						} else {
							if (index == 1) {
								newCardActor = bubble.createRightSide(card);
							} else {
								newCardActor = bubble.createLeftSide(card);
							}
						}
					} else {
						if (index == 1) {
							newCardActor = bubble.createRotatedFirst(card);
						} else {
							newCardActor = bubble.createRotatedSecond(card);
						}
					}
					if (newCardActor != null) {
						// The replacement is flagged with mark type 1 and takes over both the map
						// entry and the old actor's place in the group.
						newCardActor.setMarkType(1);
						newCardActor.setPosition(cardActor.getX(), cardActor.getY());
						cardActors.remove(card);
						cardActors.put(card, newCardActor);
						cardActor.remove();
						cardGroup.addActor(newCardActor);
						newCardActor.addListener(cardListener);
						newCardActor.toBack();
					}
				}
			}
			index++;
		}

		// Cập nhật vị trí các lá bài ở thanh dưới
		arrangeCards();
		layoutDirty = false;
	}

	/**
	 * Compares by rank only, so suits are ignored. A null list gives 0.
	 */
	private int countMatching(List<Card> cards, Card c) {
		int cnt = 0;
		if (cards != null) {
			for (Card card : cards) {
				if (card.getRank() == c.getRank()) {
					cnt++;
				}
			}
		}
		return cnt;
	}

	public void setPickState(CardPile c) {
		this.pickState = c;
	}

	@Override
	public void showResult(int i, Collection<Card> cards, Collection<PhomGroup> players) {
		anchor.setVisible(false);

		if (cards != null && !cards.isEmpty()) {
			for (Card card : cards) {
				animateCardIn(card);
			}
			setPlayers(players);
			actionBar.clear();

			bottomBar.clear();
			bottomBar.row();
			bottomBar.add(exitButton).width(100).height(46f);

		}
	}

	@Override
	public void showEffect(Card card, Collection<PhomGroup> players) {
		// The meld search runs while the card is still in the hand, so it can tell whether the
		// played card broke a meld.
		Collection<Meld> melds = MeldFinder.find(cardActors.keySet(), selectedCards, new MeldCondition(selectedCards),
				new MeldPreference(selectedCards));
		setPlayers(players);

		// The card must have an actor in the hand, because the result is dereferenced straight
		// away.
		CardActor cardActor = actorFor(card);
		cardActor.setScale(1f);

		detachActor(card, cardActor);

		// The highlight receives a plain actor in place of a rotated one.
		if (cardActor instanceof RotatedCardActor) cardActor = bubble.createCardActor(card);

		highlight.addCard(cardActor);
		arrangeCards();
		if (turnState == TurnState.THROW_TURN) {
			throwButton.setDisabled(true);
		}

		// A meld member leaving the hand forces a rebuild so the marked actors are redrawn. The
		// flag is reset afterwards.
		for (Meld meld : melds) {
			if (meld.contains(card)) {
				needsRebuild = true;
				updateHand();
				needsRebuild = false;
				break;
			}
		}

		turnState = TurnState.THROWED_TURN;
	}

	/**
	 * A null actor is tolerated. Otherwise the actor's actions, its listeners, its raised state,
	 * its group membership and its map entry are all dropped.
	 */
	private void detachActor(Card card, CardActor cardActor) {
		if (cardActor != null) {
			cardActor.clearActions();
			cardActor.getListeners().clear();
			raisedActor.remove(cardActor);
			cardGroup.removeActor(cardActor);
			cardActors.remove(card);
		}
	}

	private CardActor actorFor(Card card) {
		return cardActors.get(card);
	}

	@Override
	public void hideItem(Card card, Collection<PhomGroup> players) {

		// Hides both draw indicators, since a card has been drawn.
		drawPile.setVisible(false);
		drawHint.setVisible(false);

		setPlayers(players);
		animateCardIn(card);
		needsRebuild = true;
	}

	/**
	 * The card starts at the board centre and waits 0.05 s for each card already in the group. It
	 * then moves to the slot at the current child count, which is the index it takes once
	 * showRequest appends it. For example, with 3 children it waits 0.15 s and moves to slotX(3).
	 */
	private void animateCardIn(Card card) {
		CardActor cardActor = bubble.createCardActor(card);
		cardActor.setPosition(boardWidth / 2f - 22f, boardHeight / 2f);

		cardActor.addAction(Actions.sequence(
				Actions.delay(0.05f * cardGroup.getChildren().size),
				Actions.parallel(
						Actions.moveTo(slotX(cardGroup.getChildren().size), 0f, 0.35f))));

		showRequest(cardActor);
		cardGroup.toFront();
	}

	/**
	 * Gives x = 100 + spacing × index. With a spacing of 60, index 4 lands at 340.
	 */
	private float slotX(int index) {

		if (slotSpacing > 70) slotSpacing = 70;

		return 100f + (slotSpacing * index);
	}

	/**
	 * Marks the layout dirty, appends the actor, and maps its card to it, replacing any earlier
	 * actor for the same card.
	 */
	private void showRequest(CardActor card) {
		layoutDirty = true;
		cardGroup.addActor(card);
		cardActors.put(card.getCard(), card);
		card.addListener(cardListener);
	}

	private boolean isRaised(CardActor card) {
		return raisedActor.contains(card);
	}

	/**
	 * Slides the card back to y 0 at the slot of its z-index. In THROW_TURN the throw button is
	 * disabled on every lower, even while other cards stay raised.
	 */
	private void lowerCard(CardActor card) {
		raisedActor.remove(card);
		card.addAction(Actions.moveTo(slotX(card.getZIndex()), 0f, 0.2f));

		if (turnState == TurnState.THROW_TURN) throwButton.setDisabled(true);
	}

	/**
	 * Lifts the card 20 units at its slot and, in THROW_TURN, enables the throw button.
	 */
	private void raiseCard(CardActor card) {
		raisedActor.add(card);

		if (turnState == TurnState.THROW_TURN) throwButton.setDisabled(false);

		card.addAction(Actions.moveTo(slotX(card.getZIndex()), 20f, 0.2f));
	}

	/**
	 * Snaps every raised card down with no animation, then forgets all of them.
	 */
	final void resetRaisedCards() {

		for (CardActor card : raisedActor) {
			card.setPosition(slotX(card.getZIndex()), 0f);
		}

		raisedActor.clear();
	}

	@Override
	public void addTakenCard(CardActor card, Collection<PhomGroup> players) {
		drawPile.setVisible(false);

		setPlayers(players);

		card.addAction(Actions.parallel(Actions.moveTo(slotX(cardGroup.getChildren().size), 0f, 0.4f)));
		selectedCards.add(card.getCard());

		showRequest(card);
		needsRebuild = true;

		updateHand();
	}

	/**
	 * Null is ignored. The list is replaced only when it does not already contain every given
	 * group, so a subset of the stored groups leaves it unchanged.
	 */
	private void setPlayers(Collection<PhomGroup> players) {

		if (players != null && !this.players.containsAll(players)) {
			this.players.clear();
			this.players.addAll(players);
			layoutDirty = true;
		}
	}

	@Override
	public void showUnits(Collection<PhomGroup> players) {

		if (players != null && players.size() > 0) {
			HandGroup[] x = new HandGroup[players.size()];
			int index = 0;
			for (PhomGroup ph : players) {
				HandGroup handGroup = new HandGroup(ph.getOwner());

				for (Card card : ph.getCards()) {
					CardActor cardActor = actorFor(card);
					detachActor(card, cardActor);
					CardActor newCardActor;

					if (cardActor instanceof PlayedCard) {
						newCardActor = bubble.createAlternate(card);
					} else {
						newCardActor = bubble.createCardActor(card);
					}

					newCardActor.setSize(44f, 60f);
					newCardActor.setScale(1f);
					handGroup.layoutCards(newCardActor);
				}

				x[index] = handGroup;
				index++;
			}

			pointer.addCards(x);
			arrangeCards();
		}

		// Làm rỗng danh sách.
		selectedCards.clear();
	}

	/**
	 * Every child slides to the slot of its position in child order at y 0, so raised cards drop
	 * as well. raisedActor itself is left unchanged.
	 */
	private void arrangeCards() {
		int i = 0;
		for (Actor actor : cardGroup.getChildren()) {
			if (raisedActor.contains(actor)) {
				actor.addAction(Actions.moveTo(slotX(i), 0, 0.2f));
				i++;
			} else {
				actor.addAction(Actions.moveTo(slotX(i), 0, 0.2f));
				i++;
			}
		}
	}

	@Override
	public CardActor[] selectEffects(Collection<Card> cards) {
		CardActor[] list = new CardActor[cards.size()];
		int i = 0;
		for (Card c : cards) {
			CardActor card = actorFor(c);
			card.setScale(1f);
			list[i] = card;
			detachActor(c, card);
			i++;
		}

		arrangeCards();

		return list;
	}

	@Override
	public void showEffects(int type, CardActor... cards) {
		pointer.updateCards(type, cards);
	}

	@Override
	public void removeItems(Collection<Card> cards) {

		if (cardGroup.getChildren() != null && cardGroup.getChildren().size == 0) {
			if (cards != null && !cards.isEmpty()) {
				for (Card card : cards) {
					animateCardIn(card);
				}
			}
		}

		// Xóa hết nút dưới
		bottomBar.clear();

		// Đưa nhóm bài xuống dưới
		cardGroup.toBack();
	}

	@Override
	public void refresh() {
		raisedActor.clear();
		players.clear();
		selectedCards.clear();
		cardActors.clear();
		layoutDirty = true;

		highlight.clearPile();
		pointer.clearCards();
		cardGroup.clear();
		card.setVisible(false);
		tail.setVisible(false);
		bottomBar.clear();
		progressBar.setVisible(false);
	}

	/**
	 * True only between showNotice, which sets the marker, and getHint, which clears it.
	 */
	final boolean hasTurnMarker() {
		return (turnMarker != null);
	}

	/**
	 * Bắt đầu lượt đánh bài: hiện nút đánh (tạm khóa) và nút thoát.
	 */
	@Override
	public void getHint() {
		turnMarker = null;
		turnState = TurnState.THROW_TURN;
		showProgress(source.getSecondValue());
		bottomBar.clear();
		actionBar.clear();
		bottomBar.add(throwButton).width(100).height(46).expandX();
		// Stays disabled until raiseCard lifts a card.
		throwButton.setDisabled(true);
		bottomBar.row();
		bottomBar.add().height(5);
		bottomBar.row();
		bottomBar.add(exitButton).width(100).height(46).expandX();
	}

	@Override
	public void showNotice(PlayerIndexEvent e) {
		// Only the marker's presence matters; its content is not read.
		turnMarker = new byte[1];
		showProgress(source.getFirstValue());
		turnState = TurnState.PICK_OR_TAKE_TURN;
		pickButton.setDisabled(false);

		// Lấy bài soạn tạm (các lá đã nhận + lá có thể lấy)
		Set<Card> temp = new HashSet<Card>();
		temp.addAll(selectedCards);
		// Combines the taken cards with the pile's top card.
		temp.add(pickState.getTopCard());

		// Tất cả lá trên tay cùng lá có thể lấy
		Set<Card> pickPlayer = new HashSet<Card>();
		pickPlayer.addAll(cardActors.keySet());

		pickPlayer.add(pickState.getTopCard());

		// Có cần hiện gợi ý không
		boolean hinted = false;

		// Kiểm tra lá có thể lấy có tạo thành phỏm không.

		Collection<Meld> melds = MeldFinder.find(pickPlayer, temp, new MeldCondition(temp),
				new MeldPreference(temp));

		// The arrow hint is shown when no meld is found, or when no meld contains the top card.
		// Only a meld that uses the top card shows the draw pile at that card's position instead.
		if (melds == null || melds.isEmpty()) {
			hinted = true;
		} else {
			for (Meld meld : melds) {

				if (meld.contains(pickState.getTopCard())) {
					drawPile.setCard(pickState.getTopCard());
					drawPile.setPositionAt(pickState.getTopPosition());
					drawPile.setVisible(true);
					hinted = false;
					break;
				}

				hinted = true;
			}
		}

		if (hinted) {
			drawHint.setPosition(boardWidth - 80f, 50f);
			drawHint.setVisible(true);
		}

		bottomBar.clear();
		actionBar.clear();
		bottomBar.add(pickButton).width(100).height(46).expandX();
		bottomBar.row();
		bottomBar.add().height(5);
		bottomBar.row();
		bottomBar.add(exitButton).width(100).height(46).expandX();
	}

	@Override
	public void consumesBack() {
		// Every card of each found meld is raised so the player sees what will be revealed. Each
		// of these cards must still have an actor.
		turnState = TurnState.REVEAL_PHOM_TURN;
		revealButton.setDisabled(false);
		showProgress(source.getThirdValue());

		Collection<Meld> melds = MeldFinder.find(cardActors.keySet(), selectedCards, new MeldCondition(selectedCards),
				new MeldPreference(selectedCards));

		for (Meld items : melds) {
			ArrayList<Card> data = new ArrayList<Card>(items.getCards());
			Collections.sort(data, CardSorter.order);

			for (Card card : data) {
				raiseCard(actorFor(card));
			}
		}

		bottomBar.clear();
		actionBar.clear();
		bottomBar.add(revealButton).width(100).height(46).expandX();
		bottomBar.row();
		bottomBar.add().height(5);
		bottomBar.row();
		bottomBar.add(exitButton).width(100).height(46).expandX();
	}

	@Override
	public void hideUnits(Collection<Card> cards) {
		// Raises the given sendable cards and offers send plus skip in place of exit.
		turnState = TurnState.SEND_CARD_TURN;
		showProgress(source.getFourthValue());

		for (Card card : cards) {
			raiseCard(actorFor(card));
		}

		sendButton.setDisabled(false);

		bottomBar.clear();
		actionBar.clear();
		bottomBar.add(sendButton).width(100).height(46).expandX();
		bottomBar.row();
		bottomBar.add().height(5);
		bottomBar.row();
		bottomBar.add(skipButton).width(100).height(46).expandX();
	}

	@Override
	public void setSeatInfo(SeatInfo info) {
		// Rebuilds the hand from a snapshot. Discards plus the player's own group cards form
		// allCard.
		cardGroup.clear();
		highlight.clear();

		bottomBar.clear();
		actionBar.clear();

		bottomBar.row();
		bottomBar.add(exitButton).width(100).height(46);

		Collection<Card> allCard = new HashSet<Card>(info.getDiscards());
		Collection<PhomGroup> players = info.getTableSeats();
		Collection<PhomGroup> yourSets = info.getPlayers();
		Collection<Card> hiddenCards = info.getHiddenCards();
		Collection<Card> cardInHand = info.getPendingCards();
		if (yourSets != null && yourSets.size() > 0) {
			for (PhomGroup sets : yourSets) {
				allCard.addAll(sets.getCards());
			}
		}
		// Pending cards are removed here so they are added only once, as alternate actors, ahead
		// of the rest. The rest come from a HashSet, so their order is not fixed.
		allCard.removeAll(cardInHand);

		//Add in hand cards only
		for (Card card : cardInHand) {
			showRequest(bubble.createAlternate(card));
		}

		// Thêm các lá còn lại
		for (Card card : allCard) {
			showRequest(bubble.createCardActor(card));
		}

		// Table groups are then pulled out of the hand into HandGroups, before the final re-slot.
		// Hidden cards go straight into the highlight with no animation.
		showUnits(players);
		arrangeCards();

		for (Card c : hiddenCards) {

			highlight.addCardInstant(bubble.createCardActor(c));
		}
	}

	public void showPhomButton() {
		// Also resets the action-panel flag so the panel is not treated as shown.
		actionBar.clear();
		actionPanelShown = false;
		actionBar.add(phomButton).size(140, 46).expand().right().bottom().padBottom(30).padRight(30);
	}

	/**
	 * Puts the unready button ("Bỏ sẵn sàng") where the ready button stood, once the server
	 * confirms the player's ready.
	 */
	public void showUnreadyButton() {
		actionBar.clear();
		actionBar.add(declareButton).size(140, 46).expand().right().bottom().padBottom(30).padRight(30);
	}

	@Override
	public void restart() {
		actionBar.clear();
		awaitingConfirm = false;
		// Same placement as the phom button but with 10 units of right padding.
		actionBar.add(stopButton).size(140, 46).expand().right().bottom().padBottom(30).padRight(10);
	}

	@Override
	public void finish() {
		// Shows and selects the action panel. The action bar is emptied only when it holds exactly
		// one child.
		anchor.setVisible(true);
		anchor.toFront();
		actionPanelShown = true;
		owner.setSelected(actionPanelShown);
		if (actionBar.getChildren().size == 1) {
			actionBar.clear();
		}
	}

	public void markAwaitingConfirm() {
		awaitingConfirm = true;
		if (actionBar.getChildren().size == 1) {
			actionBar.clear();
		}
	}

	public void clearActionBar() {
		actionBar.clear();
	}

	@Override
	public void setBusy(boolean processing) {
		// Always deselects and hides the panel. While processing, the phom button is shown with
		// wider padding.
		owner.setSelected(false);
		anchor.setVisible(false);
		actionBar.clear();
		actionPanelShown = false;
		if (processing) {
			actionBar.add(phomButton).size(140, 46).expand().right().bottom().padBottom(80).padRight(80);
		}
	}


}
