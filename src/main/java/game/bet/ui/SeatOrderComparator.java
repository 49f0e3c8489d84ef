/*
 * Orders PlayerData by seat number; the raw Comparator casts both arguments, so passing any other
 * type throws ClassCastException.
 */
package game.bet.ui;

import java.util.Comparator;

import game.app.core.player.PlayerData;

class SeatOrderComparator implements Comparator {

	final SicBoTable	owner;
	SeatOrderComparator( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public int compare( Object o1 , Object o2 ) {
		PlayerData st1 = ( PlayerData ) o1;
		PlayerData st2 = ( PlayerData ) o2;
		return compareIndex( st1 , st2 );
	}

	public int compareIndex( PlayerData st1 , PlayerData st2 ) {
		// Seatless players come first and compare equal among themselves.
		if ( st1.getSeat() == null ) { return st2.getSeat() == null ? 0 : -1; }
		if ( st2.getSeat() == null ) { return 1; }
		// Seats 2 and 5 give 2 - 5 = -3, so seat 2 sorts first.
		return st1.getSeat() - st2.getSeat();
	}
}
