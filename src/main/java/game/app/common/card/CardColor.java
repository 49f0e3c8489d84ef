package game.app.common.card;

/**
 * Colour of a suit: diamonds and hearts are red, clubs and spades black.
 */
public enum CardColor {

    /**
     * Diamonds and hearts take this colour in Suit.
     */
    RED,

    BLACK;

}
