/*
 * Event pairing a numeric code with text, both fixed at construction; the code is boxed and may be
 * null.
 */
package game.net.message;

public class ResultCodeEvent extends CommonServerEvent {
    private final Integer code;
    private final String text;

    public ResultCodeEvent(Integer code, String text) {
        this.code = code;
        this.text = text;
    }

    public Integer getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
