/*
 * Holds a list of cards called players, plus an index. The no-argument constructor leaves the list
 * null, and no setter here can fill it later.
 */
package game.a.g.response;

import game.app.core.cards.Card;

import java.util.List;

public class PlayerListResponse extends BaseResponse {

  private List<Card> players;
  private int index;

  public PlayerListResponse(List<Card> players) {
    this.players = players;
  }

  public PlayerListResponse() {
  }

  public List<Card> getPlayers() {
    return players;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
