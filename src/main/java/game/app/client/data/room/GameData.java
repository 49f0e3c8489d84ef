/*
 * Collects the result section's three parts, each set by its own setter and left null until then;
 * nothing reads them back except toString, which nests each part's own toString.
 */
package game.app.client.data.room;

/**
 * The result section of the top-up config.
 */
public class GameData {
    private BoardInfo boardInfo;
    private PotInfo potInfo;
    private RoomSettings roomSettings;

    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    public void setPotInfo(PotInfo potInfo) {
        this.potInfo = potInfo;
    }

    public void setRoomSettings(RoomSettings roomSettings) {
        this.roomSettings = roomSettings;
    }

    @Override
    public String toString() {
        return "GameData{boardInfo=" + boardInfo + ", potInfo=" + potInfo + ", roomSettings=" + roomSettings + "}";
    }
}
