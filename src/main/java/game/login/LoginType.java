package game.login;

/**
 * Codes differ from LoginAction codes for the same flow. For example, PLAYNOW is 2 here but
 * LOGIN_PLAYNOW is 4.
 */
public enum LoginType {
    PASSWORD(1),
    PLAYNOW(2),
    REGISTER_PASSWORD(3),
    RECONNECT(4),
    FACEBOOK(5),
    GOOGLE(6),
    AUTO(7);
    /**
     * The code.
     */
    private int code;

    /**
     * Instantiates a new login type.
     *
     * @param code the code
     */
    LoginType(int code) {
        this.code = code;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Util method to get the login type from code.
     *
     * @param id the id
     * @return the matching type, or null if none
     */
    public static LoginType fromCode(int id) {
        // Codes must stay unique, because the scan returns the first match.
        for (LoginType type : LoginType.values()) {
            if (type.code == id) return type;
        }
        return null;
    }
}
