/*
 * Event holding sent text that is fixed at construction and has no getter; toString prints only
 * the label.
 */
package game.net.message;

public class UserMessageSentEvent extends CommonServerEvent {
    private final String content;

    public UserMessageSentEvent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UserMessageSentEvent";
    }
}
