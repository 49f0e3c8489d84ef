/*
 * Event naming the new owner by id; toString leaves out the id and prints only the label.
 */
package game.net.message;

public class NewRoomOwnerEvent extends CommonServerEvent {
    private final int ownerId;

    public NewRoomOwnerEvent(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    @Override
    public String toString() {
        return "NewRoomOwnerEvent";
    }
}
