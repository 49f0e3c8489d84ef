/*
 * Event naming a message by id for deletion; the id is fixed at construction and shown in
 * toString.
 */
package game.net.message;

public class UserMessageDeleteEvent extends CommonServerEvent {
    private final int messageId;

    public UserMessageDeleteEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "UserMessageDeleteEvent:" + messageId;
    }
}
