/*
 * Holds one bet row whose boxed fields may be null; its natural order sorts the newest bet time
 * first.
 */
package game.net.message;

public class BetRecord implements Comparable {
	
	private Integer playerId;
	private Long betTime;
	private Boolean win;
	private Integer amount;
	private Integer side;
	private Integer payout;
	private Integer balanceAfter;
	private Integer seq;  
	private Integer rank;

	@Override
	public int compareTo(Object o) {
		// With a raw Comparable, an argument that is not a BetRecord throws ClassCastException
		// here.
		BetRecord record = (BetRecord)o;
		return compareByTime(record);
	}
	
	@Override
	public String toString() {
		// Joins the fields with "|" in a fixed order, and null fields print as "null".
		return  playerId+"|"+betTime+"|"+win+"|"+amount+"|"+side+"|"+payout+"|"+balanceAfter+"|"+side+"|"+seq+"|"+rank;
	}

	public Integer getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Integer playerId) {
		this.playerId = playerId;
	}

	public Long getBetTime() {
		return betTime;
	}

	public void setBetTime(Long betTime) {
		this.betTime = betTime;
	}

	public Boolean isWin() {
		return win;
	}

	public void setWin(Boolean win) {
		this.win = win;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Integer getSide() {
		return side;
	}

	public void setSide(Integer side) {
		this.side = side;
	}

	public Integer getPayout() {
		return payout;
	}

	public void setPayout(Integer payout) {
		this.payout = payout;
	}

	public Integer getBalanceAfter() {
		return balanceAfter;
	}

	public void setBalanceAfter(Integer balanceAfter) {
		this.balanceAfter = balanceAfter;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}
	
	/**
	 * Compares the argument's time to this record's, which reverses the usual order: with this
	 * record at 100 and o at 200 the result is positive, so o sorts first. A null betTime on
	 * either record throws NullPointerException.
	 */
	public int compareByTime(BetRecord o) {
        return o.getBetTime().compareTo(getBetTime());
    }

}
