/*
 * A serializable per-player record. Seat number and name are fixed at construction, while turn
 * order, ready flag and score are set later through setters.
 */
package game.room.model2;

import game.app.core.cards.Card;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class PlayerState implements Serializable {
	/**
	 * Starts as an immutable empty list, so callers can iterate without a null check but cannot
	 * add to it.
	 */
	private Collection<Card> cards = Collections.emptyList();
	private final int seatNumber;
	/**
	 * Stays 0 until setTurnOrder is called.
	 */
	private int turnOrder;
	private final String name;
	private byte[] payload ;
	/**
	 * These fields are boxed, so they stay null until setReady or setScore is first called, and
	 * unboxing them before then throws NullPointerException.
	 */
	private Boolean ready;
	private Integer score;
	
	public PlayerState(int seatNumber, String name) {
		this.seatNumber = seatNumber;
		this.name = name;
	}

	public void setTurnOrder(int turnOrder) {
		this.turnOrder = turnOrder;
	}
	

	public Collection<Card> getCards() {
		return cards;
	}

	

	public byte[] getPayload() {
		return payload;
	}
	

	public int getSeatNumber() {
		return seatNumber;
	}

	public int getTurnOrder() {
		return turnOrder;
	}

	public Boolean getReady() {
		return ready;
	}

	public void setReady(Boolean ready) {
		this.ready = ready;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}
	
}
