/*
 * Carries the outcome of a roll: a packed dice value, an optional new balance with its sequence
 * number, and win and return amounts for each side. Every field is boxed and may be null.
 */
package game.net.message;

public class DiceResult {
	/**
	 * Holds three 3-bit die values packed into the low 9 bits; the dispatcher unboxes it without a
	 * null check, so it must be set.
	 */
	private Integer dice;
	private Long balance;
	private Integer balanceSequence;
	
	private Integer winTai;
	private Integer winXiu;
	private Integer returnTai;
	private Integer returnXiu;
	/**
	 * The "dices" label refers to this single packed value, not to separate dice.
	 */
	public String toString(){
		return "[" +
		"dices=" + dice +
		"|balance=" + balance +
		"|balanceSequence=" + balanceSequence +
		"|winTai=" + winTai +
		"|winXiu=" + winXiu +
		"|returnTai=" + returnTai +
		"|returnXiu=" + returnXiu;
	}
	public Integer getDice() {
		return dice;
	}
	public void setDice(Integer dice) {
		this.dice = dice;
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
	public Integer getWinTai() {
		return winTai;
	}
	public void setWinTai(Integer winTai) {
		this.winTai = winTai;
	}
	public Integer getWinXiu() {
		return winXiu;
	}
	public void setWinXiu(Integer winXiu) {
		this.winXiu = winXiu;
	}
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
}
