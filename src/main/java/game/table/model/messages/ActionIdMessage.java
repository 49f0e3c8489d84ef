/*
 * Event holding one integer action id, fixed by the constructor and read through getActionId.
 */
package game.table.model.messages;

import game.table.model.TableMessage;

public class ActionIdMessage extends TableMessage {
    private int actionId = -1;

    public ActionIdMessage(int actionId, byte[] bytes) {
        super();
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }

}
