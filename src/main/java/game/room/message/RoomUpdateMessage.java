/*
 * Bundles a room update: the room state, the players' hands, a card collection, a countdown, the
 * seat whose turn it is, and a nested GameStateMessage. All fields start null and are filled
 * through setters. extraHands can only be read here, because no setter exists for it.
 */
package game.room.message;

import game.app.core.cards.Card;
import game.app.core.player.PlayerData;
import game.room.model.RoomState;
import game.room.model.SeatDetail;
import game.table.view.widget.CountdownTimer;

import java.util.Collection;
import java.util.List;

/** Thông báo trạng thái phòng. */

public class RoomUpdateMessage extends BaseMessage {

    private RoomState state;
    private List<PlayerData> hands;
    private List<PlayerData> extraHands;
    private Collection<Card> cards;
    private CountdownTimer ranking;
    private SeatDetail turn;
    /**
     * Full round detail nested as a GameStateMessage; null until setGameState is called.
     */
    private GameStateMessage gameState;

    public GameStateMessage getGameState() {
        return gameState;
    }

    public void setGameState(GameStateMessage gameState) {
        this.gameState = gameState;
    }

    public SeatDetail getTurn() {
        return turn;
    }

    public void setTurn(SeatDetail turn) {
        this.turn = turn;
    }

    /**
     * May be null if the code was not matched, since RoomState.fromCode returns null for unknown
     * codes.
     */
    public RoomState getState() {
        return state;
    }

    public CountdownTimer getRanking() {
        return ranking;
    }

    public void setRanking(CountdownTimer ranking) {
        this.ranking = ranking;
    }

    public void setState(RoomState state) {
        this.state = state;
    }

    public List<PlayerData> getHands() {
        return hands;
    }

    public void setHands(List<PlayerData> hands) {
        this.hands = hands;
    }

    public List<PlayerData> getExtraHands() {
        return extraHands;
    }

    public void setCards(Collection<Card> cards) {
        this.cards = cards;
    }

    public Collection<Card> getCards() {
        return cards;
    }
}
