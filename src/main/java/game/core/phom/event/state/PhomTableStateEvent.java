/*
 * Snapshot of a table sent as one event: the game state given at construction, plus a bet, seat
 * melds, last discard, turn phase, finished flag, discard pile, winner and per-player card lists
 * set afterwards.
 */
package game.core.phom.event.state;

import game.app.core.Discard;
import game.app.core.cards.Card;
import game.app.core.player.PlayerData;
import game.phom.event.PhomBaseEvent;
import game.phom.model.state.ActionType;
import game.phom.model.state.GameState;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhomTableStateEvent extends PhomBaseEvent {
	/**
	 * Boxed, so it stays null until setBet is called; unboxing getBet() before then throws
	 * NullPointerException.
	 */
	private Integer bet;
	private List<SeatInfo> melds;
	private Discard lastCard;
	private ActionType turnPhase;
	private boolean finished;
	/**
	 * Starts as an immutable empty list rather than null, so adding to the default throws
	 * UnsupportedOperationException; unlike SeatInfo, setDiscardPile stores null as given.
	 */
	private Collection<Card> discardPile = Collections.emptyList();
	private List<PlayerData> remainingCards;
	private RoomMeta winner;
	private GameState table;
	private List<PlayerData> dealtCards;

	/**
	 * The table is assigned only here; there is no setter for it.
	 */
	public PhomTableStateEvent(GameState table) {
		this.table = table;
	}

	public GameState getTable() {
		return table;
	}

	public List<PlayerData> getDealtCards() {
		return dealtCards;
	}

	public void setDealtCards(List<PlayerData> dealtCards) {
		this.dealtCards = dealtCards;
	}

	public void setBet(int bet) {
		this.bet = bet;
	}

	public Integer getBet() {
		return bet;
	}

	public List<SeatInfo> getMelds() {
		return melds;
	}

	public void setMelds(List<SeatInfo> melds) {
		this.melds = melds;
	}

	public Discard getLastCard() {
		return lastCard;
	}

	public void setLastCard(Discard lastCard) {
		this.lastCard = lastCard;
	}

	public ActionType getTurnPhase() {
		return turnPhase;
	}

	public void setTurnPhase(ActionType turnPhase) {
		this.turnPhase = turnPhase;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Collection<Card> getDiscardPile() {
		return discardPile;
	}

	public void setDiscardPile(Collection<Card> discardPile) {
		this.discardPile = discardPile;
	}

	public List<PlayerData> getRemainingCards() {
		return remainingCards;
	}

	public void setRemainingCards(List<PlayerData> remainingCards) {
		this.remainingCards = remainingCards;
	}

	public RoomMeta getWinner() {
		return winner;
	}

	public void setWinner(RoomMeta winner) {
		this.winner = winner;
	}

	/**
	 * Returns only the class name and no state, so log lines do not show table contents.
	 */
	@Override
	public String toString() {
		return "PhomTableStateEvent";
	}
}
