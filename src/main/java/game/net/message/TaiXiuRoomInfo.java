/*
 * Holds a round's state: the total and player count for each side, remaining seconds, status,
 * round numbers, the minimum bet and a packed dice bit field. The bit field is written only
 * through setDiceBits and read only as a string, which getDiceBitString builds and caches in
 * diceBitString.
 */
package game.net.message;

public class TaiXiuRoomInfo {

	private Integer roundId;
	private Integer totalTai;
	private Integer taiUserCount;
	private Integer totalXiu;
	private Integer xiuUserCount;
	private Integer remainSeconds;
	private Integer status;
	private Integer round;
	private Integer minBet;
	private Integer diceBits;
	private String diceBitString;
	public String getDiceBitString() {
		String swapped;
		// Pads with leading zeros to at least 18 characters and keeps longer values whole; for
		// example, diceBits 5 gives "101", padded to fifteen zeros followed by "101".
		if(diceBits != null){
			diceBitString = Integer.toBinaryString(diceBits);
			if(diceBitString.length() < 18){
				int padding = 18 - diceBitString.length();
				for (int i = 0; i < padding; i++) {
					diceBitString = "0" + diceBitString;
				}
			}
			// The cached field keeps the padded order and only the returned copy is reversed, so
			// index 0 is the least significant bit.
			swapped = new StringBuilder(diceBitString).reverse().toString();
		} else {
			// With no bits set, this returns the string cached by an earlier call, or null if
			// there was none.
			swapped = diceBitString;
		}
        return swapped;
    }
	@Override
	public String toString() {
		// Prints the cached diceBitString, which stays null until getDiceBitString has run with
		// bits set.
		return roundId + "|" + "totalTai:" + totalTai + "|taiUserCount:"+ taiUserCount+ "|totalXiu: " + totalXiu+"|xiuUserCount :" + xiuUserCount + "|remainSeconds:" +
				remainSeconds + "|"+status+"|"+round+"|"+minBet+"|"+diceBitString;
	}
	public Integer getRoundId() {
		return roundId;
	}
	public void setRoundId(Integer roundId) {
		this.roundId = roundId;
	}
	public Integer getTotalTai() {
		return totalTai;
	}
	public void setTotalTai(Integer totalTai) {
		this.totalTai = totalTai;
	}
	public Integer getTaiUserCount() {
		return taiUserCount;
	}
	public void setTaiUserCount(Integer taiUserCount) {
		this.taiUserCount = taiUserCount;
	}
	public Integer getTotalXiu() {
		return totalXiu;
	}
	public void setTotalXiu(Integer totalXiu) {
		this.totalXiu = totalXiu;
	}
	public Integer getXiuUserCount() {
		return xiuUserCount;
	}
	public void setXiuUserCount(Integer xiuUserCount) {
		this.xiuUserCount = xiuUserCount;
	}
	public Integer getRemainSeconds() {
		return remainSeconds;
	}
	public void setRemainSeconds(Integer remainSeconds) {
		this.remainSeconds = remainSeconds;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getRound() {
		return round;
	}
	public void setRound(Integer round) {
		this.round = round;
	}
	public Integer getMinBet() {
		return minBet;
	}
	public void setMinBet(Integer minBet) {
		this.minBet = minBet;
	}
	public void setDiceBits(Integer diceBits) {
		this.diceBits = diceBits;
	}
}
