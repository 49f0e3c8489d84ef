/*
 * Event carrying one timeout value in seconds, set by the constructor, with no setter to change
 * it.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

public class TimeoutMessage extends TableMessage {
    private int timeoutSeconds = -1;

    public TimeoutMessage(int timeoutSeconds) {
        super();
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
