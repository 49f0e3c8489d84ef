/*
 * Carries the seat list as player data, null until setSeats is called.
 */
package game.a.g.response;

import game.app.core.player.PlayerData;

import java.util.List;

public class SeatsResponse extends BaseResponse {

  private List<PlayerData> seats;

  public List<PlayerData> getSeats() {
    return seats;
  }

  public void setSeats(List<PlayerData> seats) {
    this.seats = seats;
  }

}
