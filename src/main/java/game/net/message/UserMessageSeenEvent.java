/*
 * Event naming a message by id as seen; the id is fixed at construction and appears in toString.
 */
package game.net.message;

public class UserMessageSeenEvent extends CommonServerEvent {
    private final int messageId;

    public UserMessageSeenEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "UserMessageSeenEvent:" + messageId;
    }
}
