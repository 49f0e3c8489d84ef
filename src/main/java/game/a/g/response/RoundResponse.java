/*
 * Gathers one snapshot of a round: the players, each player's status, the room state, the bet
 * limits and a pot held as a SeatDetail. Every field starts null and is filled only through its
 * setter, so readers must handle any of them being missing.
 */
package game.a.g.response;

import game.app.core.player.PlayerData;
import game.a.g.model.IntegerPair;
import game.room.model.SeatDetail;
import game.a.g.model.RoomState;
import game.a.g.player.PlayerStatus;

import java.util.List;

public class RoundResponse extends BaseResponse {

  private List<PlayerData> players;
  /**
   * The room's smallest and largest bet; null when the room state carries no bet range.
   */
  private IntegerPair betLimits;
  private List<PlayerStatus> playerStatuses;
  private RoomState state;
  private SeatDetail pot;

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

  public IntegerPair getBetLimits() {
    return betLimits;
  }

  public void setBetLimits(IntegerPair betLimits) {
    this.betLimits = betLimits;
  }

  public SeatDetail getPot() {
    return pot;
  }

  public void setPot(SeatDetail pot) {
    this.pot = pot;
  }

  public List<PlayerStatus> getPlayerStatuses() {
    return playerStatuses;
  }

  public void setPlayerStatuses(List<PlayerStatus> playerStatuses) {
    this.playerStatuses = playerStatuses;
  }
}
