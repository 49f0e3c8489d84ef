/*
 * Card providers, each with a numeric value, a string code and a display label. Only the numeric
 * value can be read or used for lookup.
 */
package game.topup.ui;

public enum CardType {
	VIETTEL(1, "1", "Viettel"), 
	MOBILEPHONE(2, "2", "Mobi"), 
	VINAPHONE(3, "3", "Vina"), 
	MEGACARD(4, "4", "Mega");
	
	private int value;
    private String code;
    private String label;
    
    CardType(int value, String code, String label) {
        this.value = value;
        this.code = code;
        this.label = label;
    }
    
    public int getValue() {
  	  return this.value;
    }
    
    /**
     * Linear scan over the constants. fromValue(3) returns VINAPHONE, and a value with no match,
     * such as 5, returns null.
     */
    public static final CardType fromValue(int value) {
        for (CardType androidType : CardType.values()) {
            if (androidType.value == value) {
                return androidType;
            }
        }
        return null;
    }
}
