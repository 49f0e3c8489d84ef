package game.login;

/**
 * Each value string is the code in decimal. SfsLoginCommander writes the same strings as literals
 * under "$", so editing them here does not change what it sends.
 */
public enum LoginAction {
    LOGIN_PASSWORD(1, "1"), LOGIN_FACEBOOK(2, "2"), REGISTER_PASSWORD(3, "3"), LOGIN_PLAYNOW(4, "4");

    private final int code;
    private final String value;

    /**
     * Instantiates a new login action.
     *
     * @param code the code
     * @param value the value
     */
    LoginAction(int code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

}
