/*
 * Event carrying a list of chat messages; the no-arg constructor leaves the list null, and
 * toString shows the list through its own toString.
 */
package game.net.message;

import game.app.core.data.model.ChatMessage;

import java.util.List;

public class UserMessageEvent extends CommonServerEvent {
    List<ChatMessage> messages;

    public UserMessageEvent() {
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public UserMessageEvent(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "UserMessageEvent:" + messages;
    }
}
