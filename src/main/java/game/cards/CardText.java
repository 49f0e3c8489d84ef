package game.cards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import game.app.core.cards.Card;
import game.cards.codec.TextCardCodec;

/**
 * The text form of a card list: one character per card, as TextCardCodec writes it.
 */
public class CardText {

    private static final TextCardCodec codec = new TextCardCodec();

    public static String format(Collection<Card> cards) {
        return codec.encodeToString(cards);
    }

    public static List<Card> parse(String text) {
        // Copied into a new ArrayList, so callers may change the list without touching the codec's
        // result.
        return new ArrayList<>(codec.parseText(text));
    }
}
