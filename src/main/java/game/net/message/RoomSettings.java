package game.net.message;

import game.app.core.data.MatchEndTask;

/**
 * Room limits, owner, currency (a CoinKind id) and bet. roomId is a primitive and defaults to 0. The other fields are boxed and
 * may stay null, so unboxing them can throw.
 */
public class RoomSettings implements MatchEndTask {
    private int roomId;
    private Integer ownerId;
    private Integer maxPlayers;
    private Integer minPlayers;
    private Integer coinKind;
    private Long bet;

    public Integer getCoinKind() {
        return coinKind;
    }
    public void setCoinKind(Integer coinKind) {
        this.coinKind = coinKind;
    }
    public Long getBet() {
        return bet;
    }
    public void setBet(Long bet) {
        this.bet = bet;
    }
    
    public Integer getMinPlayers() {
        return minPlayers;
    }
    public void setMinPlayers(Integer minPlayers) {
        this.minPlayers = minPlayers;
    }
    public Integer getMaxPlayers() {
        return maxPlayers;
    }
    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }
    public Integer getOwnerId() {
        return ownerId;
    }
    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }
    public int getRoomId() {
        return roomId;
    }
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

}
