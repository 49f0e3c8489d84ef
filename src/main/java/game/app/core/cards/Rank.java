package game.app.core.cards;

/**
 * Card ranks in deck order, ace first. Games order them with their own comparators (the ace
 * high or low, the deuce highest in Tien len and Sam), never by ordinal().
 */
public enum Rank {

    /**
     * In declaration order, ordinal + 1 gives the deck position 1 to 13 (jack 11, king 13), which
     * is the rank part of the card number.
     */
    ACE,

    DEUCE,

    THREE,

    FOUR,

    FIVE,

    SIX,

    SEVEN,

    EIGHT,

    NINE,

    TEN,

    JACK,

    QUEEN,

    KING;

    /**
     * Jack, queen and king are the face cards (the picture cards of Lieng's "Anh").
     */
    public boolean isFace() {
        // This is true for exactly three ranks. Ace and ten are not face cards.
        return this == JACK || this == QUEEN || this == KING;
    }

}
