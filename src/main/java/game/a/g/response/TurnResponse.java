/*
 * Holds a count, a time in milliseconds, points and an active flag; only the count is primitive
 * and reads 0 when unset, while the rest read null.
 */
package game.a.g.response;

public class TurnResponse extends BaseResponse {

  private int count;
  private Long timeMillis;
  private Integer points;
  private Boolean active;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public Long getTimeMillis() {
    return timeMillis;
  }

  public void setTimeMillis(Long timeMillis) {
    this.timeMillis = timeMillis;
  }

  public Integer getPoints() {
    return points;
  }

  public void setPoints(Integer points) {
    this.points = points;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }
}
