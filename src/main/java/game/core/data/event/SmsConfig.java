package game.core.data.event;

/**
 * The SMS the forgot-password form sends: the syntax put before the user name, and the number.
 */
public class SmsConfig {
    /**
     * Placed before the user name in the message; either field may be null.
     */
    private String syntax;
    private String number;

    public String getSyntax() {
        return syntax;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
