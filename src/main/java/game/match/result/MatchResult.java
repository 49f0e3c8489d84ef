/*
 * Maps integer codes to results. fromCode scans the values in order, so fromCode(12) returns THANG
 * and an unknown code such as 13 returns null.
 */
package game.match.result;

public enum MatchResult {
	HOA(1), 
	THANG_SAM(10),  
	THANG_CHAT_SAM(11),
	THANG(12), 
	THUA(20),
	THUA_SAM(21),
	THUA_CHAT_SAM(22);
	
	private int code;

	private MatchResult(int code) {
		this.code = code;
	}

	public static MatchResult fromCode(int code) {
		for (MatchResult sc : MatchResult.values()) {
			if (sc.code == code) {
				return sc;
			}
		}
		return null;
	}
}
