/*
 * Orders integers from high to low; CoinPayout uses it to sort its denominations.
 */
package game.bacay.ui;

import java.util.Comparator;

class DescendingComparator implements Comparator<Integer> {
	final CoinPayout owner;
	
	DescendingComparator(CoinPayout owner) {
		this.owner = owner;
	}
	
	public int compare(Integer o1, Integer o2) {
		return o2 - o1;
	}}
