/*
 * Checks the text codec from the registry. A full deck encodes to one distinct character per card
 * and decodes back in the same order. A text holding any character outside the code decodes to an
 * empty collection.
 */
package game.cards.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.core.cards.Card;

public class TextCardCodecTest {

    private final CardCodec<String> codec = CodecRegistry.getTextCodec();

    @Test
    public void everyCardRoundTripsInOrderAsOneDistinctCharacter() {
        List<Card> deck = new ArrayList<>(Arrays.asList(Card.values()));
        // The deck is reversed so that the round trip must keep the given order rather than fall
        // back to the enum's order.
        java.util.Collections.reverse(deck);
        String text = codec.encode(deck);
        assertEquals(52, text.length());
        assertEquals(52, text.chars().distinct().count());
        assertEquals(deck, new ArrayList<>(codec.decode(text)));
        // This pins the exact characters used for the first and last enum constants.
        assertEquals("0P", codec.encode(Arrays.asList(Card.CARD_1, Card.CARD_52)));
    }

    @Test
    public void oneUnknownCharacterRejectsTheWholeText() {
        assertTrue(codec.decode("01#2").isEmpty());
    }
}
