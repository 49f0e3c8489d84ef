/*
 * Packs a collection of cards into a compact byte array, giving each card a 6-bit code from 1 to
 * 52, and unpacks such arrays back into card lists. encode walks the cards in groups of four, each
 * filling three bytes, and a shorter final group of one, two or three cards takes one, two or
 * three bytes. decode walks the bytes in groups of three and treats a zero code as padding or as
 * an error. The static tables codeByCard and cardsInOrder must agree, since code k decodes to
 * cardsInOrder[k - 1].
 */
package game.cards.codec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import game.app.core.cards.Card;

/**
 * Here is the implementation of a simple card carrier that can encode cards with 6 bits each
 */
class SixBitCardCodec implements CardCodec<byte[]> {

    /**
     * Maps each card to its 6-bit code; zero is never assigned, so decode can read a zero field as
     * empty padding.
     */
    private static final Map<Card, Byte> codeByCard = new HashMap<>();

    static {
        codeByCard.put(Card.CLUBS_ACE, (byte) 0b1);
        codeByCard.put(Card.CLUBS_TWO, (byte) 0b10);
        codeByCard.put(Card.CLUBS_THREE, (byte) 0b11);
        codeByCard.put(Card.CLUBS_FOUR, (byte) 0b100);
        codeByCard.put(Card.CLUBS_FIVE, (byte) 0b101);
        codeByCard.put(Card.CLUBS_SIX, (byte) 0b110);
        codeByCard.put(Card.CLUBS_SEVEN, (byte) 0b111);
        codeByCard.put(Card.CLUBS_EIGHT, (byte) 0b1000);
        codeByCard.put(Card.CLUBS_NINE, (byte) 0b1001);
        codeByCard.put(Card.CLUBS_TEN, (byte) 0b1010);
        codeByCard.put(Card.CLUBS_JACK, (byte) 0b1011);
        codeByCard.put(Card.CLUBS_QUEEN, (byte) 0b1100);
        codeByCard.put(Card.CLUBS_KING, (byte) 0b1101);
        codeByCard.put(Card.DIAMONDS_ACE, (byte) 0b1110);
        codeByCard.put(Card.DIAMONDS_TWO, (byte) 0b1111);
        codeByCard.put(Card.DIAMONDS_THREE, (byte) 0b10000);
        codeByCard.put(Card.DIAMONDS_FOUR, (byte) 0b10001);
        codeByCard.put(Card.DIAMONDS_FIVE, (byte) 0b10010);
        codeByCard.put(Card.DIAMONDS_SIX, (byte) 0b10011);
        codeByCard.put(Card.DIAMONDS_SEVEN, (byte) 0b10100);
        codeByCard.put(Card.DIAMONDS_EIGHT, (byte) 0b10101);
        codeByCard.put(Card.DIAMONDS_NINE, (byte) 0b10110);
        codeByCard.put(Card.DIAMONDS_TEN, (byte) 0b10111);
        codeByCard.put(Card.DIAMONDS_JACK, (byte) 0b11000);
        codeByCard.put(Card.DIAMONDS_QUEEN, (byte) 0b11001);
        codeByCard.put(Card.DIAMONDS_KING, (byte) 0b11010);
        codeByCard.put(Card.HEARTS_ACE, (byte) 0b11011);
        codeByCard.put(Card.HEARTS_TWO, (byte) 0b11100);
        codeByCard.put(Card.HEARTS_THREE, (byte) 0b11101);
        codeByCard.put(Card.HEARTS_FOUR, (byte) 0b11110);
        codeByCard.put(Card.HEARTS_FIVE, (byte) 0b11111);
        codeByCard.put(Card.HEARTS_SIX, (byte) 0b100000);
        codeByCard.put(Card.HEARTS_SEVEN, (byte) 0b100001);
        codeByCard.put(Card.HEARTS_EIGHT, (byte) 0b100010);
        codeByCard.put(Card.HEARTS_NINE, (byte) 0b100011);
        codeByCard.put(Card.HEARTS_TEN, (byte) 0b100100);
        codeByCard.put(Card.HEARTS_JACK, (byte) 0b100101);
        codeByCard.put(Card.HEARTS_QUEEN, (byte) 0b100110);
        codeByCard.put(Card.HEARTS_KING, (byte) 0b100111);
        codeByCard.put(Card.SPADES_ACE, (byte) 0b101000);
        codeByCard.put(Card.SPADES_TWO, (byte) 0b101001);
        codeByCard.put(Card.SPADES_THREE, (byte) 0b101010);
        codeByCard.put(Card.SPADES_FOUR, (byte) 0b101011);
        codeByCard.put(Card.SPADES_FIVE, (byte) 0b101100);
        codeByCard.put(Card.SPADES_SIX, (byte) 0b101101);
        codeByCard.put(Card.SPADES_SEVEN, (byte) 0b101110);
        codeByCard.put(Card.SPADES_EIGHT, (byte) 0b101111);
        codeByCard.put(Card.SPADES_NINE, (byte) 0b110000);
        codeByCard.put(Card.SPADES_TEN, (byte) 0b110001);
        codeByCard.put(Card.SPADES_JACK, (byte) 0b110010);
        codeByCard.put(Card.SPADES_QUEEN, (byte) 0b110011);
        codeByCard.put(Card.SPADES_KING, (byte) 0b110100);
    }

    /**
     * Reverse table for decoding: index k - 1 holds the card whose code is k, so this order must
     * match the codes put into codeByCard above.
     */
    private static final Card[] cardsInOrder = {
            Card.CLUBS_ACE, Card.CLUBS_TWO, Card.CLUBS_THREE, Card.CLUBS_FOUR,
            Card.CLUBS_FIVE, Card.CLUBS_SIX, Card.CLUBS_SEVEN, Card.CLUBS_EIGHT, Card.CLUBS_NINE, Card.CLUBS_TEN, Card.CLUBS_JACK, Card.CLUBS_QUEEN, Card.CLUBS_KING,
            Card.DIAMONDS_ACE, Card.DIAMONDS_TWO, Card.DIAMONDS_THREE, Card.DIAMONDS_FOUR, Card.DIAMONDS_FIVE, Card.DIAMONDS_SIX, Card.DIAMONDS_SEVEN, Card.DIAMONDS_EIGHT, Card.DIAMONDS_NINE,
            Card.DIAMONDS_TEN, Card.DIAMONDS_JACK, Card.DIAMONDS_QUEEN, Card.DIAMONDS_KING,
            Card.HEARTS_ACE, Card.HEARTS_TWO, Card.HEARTS_THREE, Card.HEARTS_FOUR, Card.HEARTS_FIVE, Card.HEARTS_SIX, Card.HEARTS_SEVEN, Card.HEARTS_EIGHT, Card.HEARTS_NINE, Card.HEARTS_TEN, Card.HEARTS_JACK, Card.HEARTS_QUEEN, Card.HEARTS_KING,
            Card.SPADES_ACE, Card.SPADES_TWO, Card.SPADES_THREE, Card.SPADES_FOUR, Card.SPADES_FIVE, Card.SPADES_SIX, Card.SPADES_SEVEN, Card.SPADES_EIGHT, Card.SPADES_NINE,
            Card.SPADES_TEN, Card.SPADES_JACK, Card.SPADES_QUEEN, Card.SPADES_KING
    };

    @Override
    public byte[] encode(Collection<Card> cards) {
        // Null or empty input is rejected, so every encoded array holds at least one card.
        if (cards == null || cards.isEmpty()) {
            throw new IllegalArgumentException("cards is null or empty");
        }
        // byteCount gives exactly the bytes the groups below write, so the returned array has no
        // spare trailing bytes.
        ByteBuffer buffer = ByteBuffer.allocate(byteCount(cards.size()));
        // Each pass takes up to four cards; when the iterator runs out mid-group the partial group
        // is written, and continue ends the loop because hasNext is then false. Cards are written
        // in iteration order, and duplicates are written as often as they appear.
        for (Iterator<Card> iterator = cards.iterator(); iterator.hasNext();) {
            Card a = iterator.next();
            if (!iterator.hasNext()) {
                buffer.put(encodeOne(a));
                continue;
            }
            Card b = iterator.next();
            if (!iterator.hasNext()) {
                buffer.put(encodePair(a, b));
                continue;
            }
            Card c = iterator.next();
            if (!iterator.hasNext()) {
                buffer.put(encodeTriple(a, b, c));
                continue;
            }

            // Four cards
            Card d = iterator.next();
            // Four 6-bit codes fill exactly 24 bits, three bytes, with no padding.
            buffer.put(encodeQuad(a, b, c, d));
        }
        return buffer.array();
    }

    private byte[] encodeOne(Card a) {
        // A card with no entry in codeByCard makes this unboxing throw NullPointerException, here
        // and in the other encode helpers.
        byte codeA = codeByCard.get(a);
        // The code sits in the top six bits and the low two stay zero; code 52 (0b110100) gives
        // 0b11010000, negative as a Java byte but with the bits decode needs.
        return new byte[] {
                (byte) (codeA << 2)
        };
    }

    private byte[] encodePair(Card a, Card b) {
        byte codeA = codeByCard.get(a);
        byte codeB = codeByCard.get(b);

        // The first byte holds A's six bits and B's top two bits, the second holds B's low four
        // bits in its high nibble; clubs ace (1) and clubs two (2) give 0b00000100 and 0b00100000.
        return new byte[] {
                (byte) ((codeA << 2) | ((codeB >> 4) & 0x0F)),
                (byte) (codeB << 4)
        };
    }

    private byte[] encodeTriple(Card a, Card b, Card c) {
        byte[] ab = encodePair(a, b);
        byte[] abc = new byte[3];
        byte codeC = codeByCard.get(c);

        abc[0] = ab[0];
        // C's top four bits fill the low nibble encodePair left empty, and its low two bits start
        // the third byte.
        abc[1] = (byte) (ab[1] | ((codeC >> 2) & 0x3F));
        abc[2] = (byte) (codeC << 6);

        return abc;
    }

    private byte[] encodeQuad(Card a, Card b, Card c, Card d) {
        byte[] triple = encodeTriple(a, b, c);
        byte codeD = codeByCard.get(d);
        // D's six bits fill the low six bits of the third byte, which encodeTriple left zero.
        triple[2] = (byte) (triple[2] | (0xFF & codeD));
        return triple;
    }

    private int byteCount(int cardsCount) {
        // Rounds 6 * cardsCount bits up to whole bytes: 5 cards are 30 bits, 30 / 8 = 3 with
        // remainder 6, so 4 bytes, matching one quad (3 bytes) plus one single (1 byte).
        int estimateByteCount = cardsCount * 6 / 8;
        int remainderByteCount = (cardsCount * 6) % 8;
        return estimateByteCount + (remainderByteCount != 0 ? 1 : 0);
    }

    @Override
    public Collection<Card> decode(byte[] bytes) {
        // A full 52-card deck encodes to 52 * 6 / 8 = 39 bytes, the longest length accepted here.
        if (bytes.length <= 0 || bytes.length >= 40) { // Should be more than 0 and less than 40
            throw new IllegalArgumentException("Decode invalid bytes length.");
        }

        // Bytes are consumed three at a time, mirroring the four-card groups in encode; a final
        // group of one or two bytes holds one or two cards.
        Iterator<Byte> iterator = toByteIterator(bytes);
        List<Card> cards = new LinkedList<>();
        while (iterator.hasNext()) {
            byte a = iterator.next();
            Collection<Card> decodedCards;
            if (!iterator.hasNext()) {
                decodedCards = decodeOne(a);
            } else {
                byte b = iterator.next();
                if (!iterator.hasNext()) {
                    decodedCards = decodePair(a, b);
                } else {
                    byte c = iterator.next();
                    // A three-byte group yields three or four cards, depending on whether its last
                    // six bits are zero.
                    decodedCards = decodeTriple(a, b, c);
                }
            }
            cards.addAll(decodedCards);
        }
        return cards;
    }

    private Collection<Card> decodeOne(byte a) {
        // The right shift sign-extends a negative byte, so the mask keeps only the six code bits;
        // for 0b11010000 (-48) the shift gives -12 and the mask restores 52.
        byte codeA = (byte) ((a >> 2) & 0b111111);
        // Masked to six bits the code is never negative, so only 53 to 63 fail this range check.
        checkCode(codeA);
        // Zero is no card code, so a leading zero field is rejected rather than read as padding.
        if (isZero(codeA)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }

        return Arrays.asList(cardsInOrder[codeA - 1]);
    }

    private Collection<Card> decodePair(byte a, byte b) {
        Collection<Card> ca = decodeOne(a);
        // Rebuilds B from the low two bits of the first byte and the high nibble of the second,
        // reversing encodePair.
        byte codeB = (byte) (((a & 0b00000011) << 4) | ((b >> 4) & 0b00001111));
        checkCode(codeB);
        if (isZero(codeB)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }

        return Arrays.asList(ca.iterator().next(), cardsInOrder[codeB - 1]);
    }

    private Collection<Card> decodeTriple(byte a, byte b, byte c) {
        Collection<Card> cab = decodePair(a, b);
        // C comes from the low nibble of the second byte and the top two bits of the third.
        byte codeC = (byte) (((b & 0b00001111) << 2) | ((c >> 6) & 0b00000011));
        checkCode(codeC);
        if (isZero(codeC)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }

        byte codeD = (byte) (c & 0b00111111);
        checkCode(codeD);
        // A zero fourth field is the padding encodeTriple leaves for a three-card group, so the
        // group ends with three cards instead of failing.
        if (isZero(codeD)) {
            Iterator<Card> iterator = cab.iterator();
            return Arrays.asList(iterator.next(), iterator.next(), cardsInOrder[codeC - 1]);
        } else {
            Iterator<Card> iterator = cab.iterator();
            return Arrays.asList(iterator.next(), iterator.next(), cardsInOrder[codeC - 1], cardsInOrder[codeD - 1]);
        }
    }

    private boolean isOutOfRange(byte code) {
        // Codes above 52 have no slot in cardsInOrder.
        return code < 0 || code > 52;
    }

    private boolean isZero(byte code) {
        return code == 0;
    }

    private void checkCode(byte code) {
        if (isOutOfRange(code)) {
            throw new IllegalArgumentException("Decode invalid byte.");
        }
    }

    /**
     * Boxes the bytes into a list so decode can read them with the same hasNext/next grouping
     * encode uses on cards.
     */
    private Iterator<Byte> toByteIterator(byte[] bytes) {
        List<Byte> byteList = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            byteList.add(b);
        }

        return byteList.iterator();
    }
}
