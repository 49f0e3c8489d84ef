package game.app.core.cards;

import game.app.common.card.CardColor;

/**
 * Card suits in deck order. Games rank them with their own comparators, never by ordinal().
 */
public enum Suit {

    /**
     * The declaration order is the card numbering: clubs 1-13, diamonds 14-26, hearts 27-39,
     * spades 40-52.
     */
    CLUBS(CardColor.BLACK), // chuong

    DIAMONDS(CardColor.RED), // ro

    HEARTS(CardColor.RED), // co

    /**
     * Spades and clubs are the black suits. Each suit's colour is fixed at construction.
     */
    SPADES(CardColor.BLACK); // bich

    private final CardColor color;

    private Suit(CardColor color) {
        this.color = color;
    }

    public CardColor getColor() {
        return color;
    }

}
