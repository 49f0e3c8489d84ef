/*
 * Event carrying a list of chat messages; the no-arg constructor leaves the list null, and
 * toString prints the list through the list's own toString.
 */
package game.net.message;

import game.app.core.data.model.ChatMessage;

import java.util.List;

public class NewUserMessageEvent extends CommonServerEvent {
    List<ChatMessage> messages;

    public NewUserMessageEvent() {
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public NewUserMessageEvent(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "NewUserMessageEvent:" + messages;
    }
}
