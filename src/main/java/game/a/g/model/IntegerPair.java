/*
 * Holds a minimum and a maximum bet as nullable Integers, both null until set.
 */
package game.a.g.model;

public class IntegerPair {
  private Integer minBet;
  private Integer maxBet;

  public Integer getMinBet() {
    return minBet;
  }

  public void setMinBet(Integer minBet) {
    this.minBet = minBet;
  }

  public Integer getMaxBet() {
    return maxBet;
  }

  public void setMaxBet(Integer maxBet) {
    this.maxBet = maxBet;
  }
}
