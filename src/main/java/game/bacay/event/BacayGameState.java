/*
 * Carries one snapshot of a table as an event: room phase, players, scores, timers, cards and bets
 * keyed by seat, and the chuong data and choices. Fields start null and are filled through
 * setters, so a consumer has to expect null for any part the sender did not fill. The getters
 * return the stored lists and maps themselves rather than copies, so a change made through one is
 * visible to every other reader of the same event.
 */
package game.bacay.event;

import game.app.bacay.data.model.ChuongInfo;
import game.bacay.model.RoomState;
import game.bacay.model.SeatScores;
import game.app.core.cards.Card;
import game.app.core.player.PlayerData;

import java.util.List;
import java.util.Map;

public class BacayGameState extends BacayEvent {
    private RoomState state;
    private List<PlayerData> players;
    private String title;
    private SeatScores scores;
    private Integer allStartTime;
    private Map<Integer, Integer> turnEndTimes;
    private Map<Integer, List<Card>> cardsBySeat;
    private Map<Integer, List<Card>> dealtCards;
    private ChuongInfo chuongInfo;
    private List<Card> cards;
    private List<Integer> chuongOptions;

    public List<Integer> getChuongOptions() {
        return chuongOptions;
    }

    public void setChuongOptions(List<Integer> chuongOptions) {
        this.chuongOptions = chuongOptions;
    }

    /**
     * The countdown of the current phase as the room state sends it; null when not sent.
     */
    private Integer countdown;
    /**
     * Keyed by seat, with each seat's bet.
     */
    private Map<Integer, Integer> bets;

    public Integer getCountdown() {
        return countdown;
    }

    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }

    public Map<Integer, Integer> getBets() {
        return bets;
    }

    public void setBets(Map<Integer, Integer> bets) {
        this.bets = bets;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerData> players) {
        this.players = players;
    }

    public RoomState getState() {
        return state;
    }

    public void setState(RoomState state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The returned object, when present, holds four nullable Integer slots, so an unset score
     * reads null rather than 0.
     */
    public SeatScores getScores() {
        return scores;
    }

    public void setScores(SeatScores scores) {
        this.scores = scores;
    }

    /**
     * Unboxing this into an int throws NullPointerException while setAllStartTime has not been
     * called.
     */
    public Integer getAllStartTime() {
        return allStartTime;
    }

    /**
     * Takes a primitive that is autoboxed into the field, so this setter can set a value but can
     * never clear it back to null.
     */
    public void setAllStartTime(int allStartTime) {
        this.allStartTime = allStartTime;
    }

    public Map<Integer, Integer> getTurnEndTimes() {
        return turnEndTimes;
    }

    public void setTurnEndTimes(Map<Integer, Integer> turnEndTimes) {
        this.turnEndTimes = turnEndTimes;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public Map<Integer, List<Card>> getCardsBySeat() {
        return cardsBySeat;
    }

    public void setCardsBySeat(Map<Integer, List<Card>> cardsBySeat) {
        this.cardsBySeat = cardsBySeat;
    }

    /**
     * Each seat's hand cards, keyed by seat; null unless the room state carried seats.
     */
    public Map<Integer, List<Card>> getDealtCards() {
        return dealtCards;
    }

    public void setDealtCards(Map<Integer, List<Card>> dealtCards) {
        this.dealtCards = dealtCards;
    }

    public ChuongInfo getChuongInfo() {
        return chuongInfo;
    }

    public void setChuongInfo(ChuongInfo chuongInfo) {
        this.chuongInfo = chuongInfo;
    }

    /**
     * Returns a fixed label with no field values, so a log line tells only that a state event
     * passed, not its contents.
     */
    @Override
    public String toString() {
        return "BacayGameStateEvent";
    }
}
