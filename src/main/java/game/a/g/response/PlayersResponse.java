/*
 * Carries a list of player data, null until setPlayers is called.
 */
package game.a.g.response;

import game.app.core.player.PlayerData;

import java.util.List;

public class PlayersResponse extends BaseResponse {

  private List<PlayerData> players;

  public List<PlayerData> getPlayers() {
    return players;
  }

  public void setPlayers(List<PlayerData> players) {
    this.players = players;
  }

}
