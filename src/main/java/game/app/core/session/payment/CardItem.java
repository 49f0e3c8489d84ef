/*
 * Holds one scratch card value as a name, a price and a value, each boxed and null until set.
 * CarrierPackGroup keeps a list of these for each carrier.
 */
package game.app.core.session.payment;

/**
 * One scratch card value of a carrier pack.
 */
public class CardItem {
    private String name;
    /**
     * price and value are set separately, and nothing here derives one from the other.
     */
    private Integer price;
    private Integer value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CardItem{name=" + name + ", price=" + price + ", value=" + value + "}";
    }
}
