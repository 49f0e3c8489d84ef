/*
 * Four action kinds with codes 1 to 4, looked up by code.
 */
package game.phom.model.state;

public enum ActionType {

    PICK_OR_TAKE_CARD(1),

    THROW_CARD(2),

    REAVEAL_PHOM(3),

    SEND_CARD(4);

    private final int code;

    private ActionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans all constants, so fromCode(2) gives THROW_CARD, while 0 or 5 gives null, which callers
     * must handle.
     */
    public static ActionType fromCode(int id) {
        for (ActionType state : ActionType.values()) {
            if (state.getCode() == id) {
                return state;
            }
        }
        return null;
    }

}
