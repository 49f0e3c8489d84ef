/*
 * Mutable snapshot of a whole table, filled field by field through setters and passed on as a
 * table event so handlers can read it in one piece. Every field starts null, and setters replace
 * fields one at a time, so readers must expect null for any part not yet filled. Lists and
 * collections are stored as passed, with no copy, so later changes by the caller show through
 * here.
 */
package game.table.model;

import game.app.core.Discard;
import game.app.core.cards.Card;
import game.app.core.player.PlayerData;
import game.match.result.MatchInfo;
import game.match.result.RoomState;
import game.table.seating.PlayerInfo;
import game.table.view.widget.CountdownTimer;

import java.util.Collection;
import java.util.List;

/**
 * Extending TableMessage makes this snapshot a GameEvent like the smaller table messages.
 */
public class GameTableState extends TableMessage {
    private RoomState roomState;
    private List<PlayerData> handCards;
    private List<PlayerData> wonCards;
    private List<PlayerInfo> players;
    private Discard gameConfig;
    /**
     * CountdownTimer fixes its end time when it is created, so the seconds read through this field
     * keep falling after the snapshot is stored.
     */
    private CountdownTimer turnTimer;
    private String lastMessage;
    private MatchInfo seat;
    private Collection<Card> selectedCards;
    private List<Integer> rankings;
    private Collection<Card> playedCards;
    /**
     * Declared as Integer rather than int, so an unset score reads as null instead of 0.
     */
    private Integer score;

    public MatchInfo getSeat() {
        return seat;
    }

    public void setSeat(MatchInfo seat) {
        this.seat = seat;
    }

    public RoomState getRoomState() {
        return roomState;
    }

    public void setRoomState(RoomState roomState) {
        this.roomState = roomState;
    }

    public CountdownTimer getTurnTimer() {
        return turnTimer;
    }

    public void setTurnTimer(CountdownTimer turnTimer) {
        this.turnTimer = turnTimer;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public List<PlayerData> getHandCards() {
        return handCards;
    }

    public void setHandCards(List<PlayerData> handCards) {
        this.handCards = handCards;
    }

    public List<PlayerData> getWonCards() {
        return wonCards;
    }

    public void setWonCards(List<PlayerData> wonCards) {
        this.wonCards = wonCards;
    }

    public List<PlayerInfo> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerInfo> players) {
        this.players = players;
    }

    public Discard getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(Discard gameConfig) {
        this.gameConfig = gameConfig;
    }

    public Collection<Card> getSelectedCards() {
        return selectedCards;
    }

    public void setSelectedCards(Collection<Card> selectedCards) {
        this.selectedCards = selectedCards;
    }

    public List<Integer> getRankings() {
        return rankings;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Collection<Card> getPlayedCards() {
        return playedCards;
    }

    public void setPlayedCards(Collection<Card> playedCards) {
        this.playedCards = playedCards;
    }
}
