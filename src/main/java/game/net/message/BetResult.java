/*
 * Carries the tallies from a bet update: the amount and player count on each side, return values,
 * and an optional new balance with its sequence number. Every field is boxed and may be null.
 */
package game.net.message;

public class BetResult {
	private Integer plusTai;
	private Integer taiUserCount;
	private Integer plusXiu;
	private Integer xiuUserCount;
	/**
	 * The dispatcher applies balance to the player profile only when it is non-null, and then also
	 * unboxes balanceSequence, so that field must be set too.
	 */
	private Long balance;
	private Integer balanceSequence;
	private Integer returnTai;
	private Integer returnXiu;

	public Integer getReturnTai() {
		return returnTai;
	}

	public void setReturnTai(Integer returnTai) {
		this.returnTai = returnTai;
	}

	public Integer getReturnXiu() {
		return returnXiu;
	}

	public void setReturnXiu(Integer returnXiu) {
		this.returnXiu = returnXiu;
	}

	@Override
	public String toString() {
		// Prints only the first six fields; returnTai and returnXiu do not appear.
		return "[" +
		"plusTai= " + plusTai +
		"|taiUserCount= " + taiUserCount +
		"|plusXiu=" + plusXiu +
		"|xiuUserCount=" + xiuUserCount +
		"|balance=" + balance +
		"|balanceSequence=" + balanceSequence;
	}
	public Integer getPlusTai() {
		return plusTai;
	}
	public void setPlusTai(Integer plusTai) {
		this.plusTai = plusTai;
	}
	public Integer getTaiUserCount() {
		return taiUserCount;
	}
	public void setTaiUserCount(Integer taiUserCount) {
		this.taiUserCount = taiUserCount;
	}
	public Integer getPlusXiu() {
		return plusXiu;
	}
	public void setPlusXiu(Integer plusXiu) {
		this.plusXiu = plusXiu;
	}
	public Integer getXiuUserCount() {
		return xiuUserCount;
	}
	public void setXiuUserCount(Integer xiuUserCount) {
		this.xiuUserCount = xiuUserCount;
	}
	public Long getBalance() {
		return balance;
	}
	public void setBalance(Long balance) {
		this.balance = balance;
	}
	public Integer getBalanceSequence() {
		return balanceSequence;
	}
	public void setBalanceSequence(Integer balanceSequence) {
		this.balanceSequence = balanceSequence;
	}
}
