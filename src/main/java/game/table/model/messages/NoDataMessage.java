/*
 * Only INSTANCE is created, because the private constructor blocks construction elsewhere.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

/**
 * Shared message without payload
 */
public class NoDataMessage extends TableMessage {
    public static final NoDataMessage INSTANCE = new NoDataMessage();

    private NoDataMessage() {
    }
}
