/*
 * Four independent nullable Integer scores, first to fourth, each with a getter and setter;
 * nothing checks or links the four values, an unset slot reads null, and unboxing it into an int
 * throws NullPointerException.
 */
package game.bacay.model;

public class SeatScores {
    private Integer first;
    private Integer second;
    private Integer third;
    private Integer fourth;

    public Integer getFirst() {
        return first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }

    public Integer getSecond() {
        return second;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public Integer getFourth() {
        return fourth;
    }

    public void setFourth(Integer fourth) {
        this.fourth = fourth;
    }

    public Integer getThird() {
        return third;
    }

    public void setThird(Integer third) {
        this.third = third;
    }
}
