/*
 * Converts cards to and from bytes by way of the text form written and read by CardText, encoded
 * as UTF-8.
 */
package game.cards.codec;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.List;

import game.app.core.cards.Card;
import game.cards.CardText;

/**
 * Works with <code>game.cards.CardText</code>
 */
class TextCardCodec2 implements CardCodec<byte[]> {

    @Override
    public byte[] encode(Collection<Card> cards) {
        String textCards = CardText.format(cards);
        byte[] bytes = null;

        try {
            bytes = textCards.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // If the charset is refused, the stack trace is printed and null is returned; decode
            // handles the same failure the same way.
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public Collection<Card> decode(byte[] bytes) {
        List<Card> cards = null;

        try {
            cards = CardText.parse(new String(bytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cards;
    }
}
