package game.app.core.session.payment;

import java.util.List;

/**
 * One carrier and its scratch card values.
 */
public class CarrierPackGroup {
    private String name;
    /**
     * The card values are kept in the order given; the list is null until set.
     */
    private List<CardItem> cards;
    /** The CardType values of the carriers this group is offered for; the top-up data does not carry them, so it stays null. */
    private List<Integer> carrierIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CardItem> getCards() {
        return cards;
    }

    public void setCards(List<CardItem> cards) {
        this.cards = cards;
    }

    public List<Integer> getCarrierIds() {
        return carrierIds;
    }

    @Override
    public String toString() {
        // carrierIds is left out of the text.
        return "CarrierPackGroup{name=" + name + ", cards=" + cards + "}";
    }
}
