/*
 * Encodes each card as one character and parses such text back into cards. CARD_1 to CARD_10
 * become '0' to '9', CARD_11 to CARD_36 become 'a' to 'z', and CARD_37 to CARD_52 become 'A' to
 * 'P'. cardToChar and charToCard must stay exact inverses, or text from encodeToString would not
 * parse back to the same cards. The raw encode and decode overrides forward to encodeToString and
 * parseText.
 */
package game.cards.codec;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import game.app.core.cards.Card;

public class TextCardCodec implements CardCodec
{
	/**
	 * Lookup is case sensitive: 'a' is CARD_11 while 'A' is CARD_37.
	 */
	private static final HashMap<Card, Character> cardToChar = new HashMap<>(52);
	static {
		cardToChar.put(Card.CARD_1, '0');
        cardToChar.put(Card.CARD_2, '1');
        cardToChar.put(Card.CARD_3, '2');
        cardToChar.put(Card.CARD_4, '3');
        cardToChar.put(Card.CARD_5, '4');
        cardToChar.put(Card.CARD_6, '5');
        cardToChar.put(Card.CARD_7, '6');
        cardToChar.put(Card.CARD_8, '7');
        cardToChar.put(Card.CARD_9, '8');
        cardToChar.put(Card.CARD_10, '9');
        cardToChar.put(Card.CARD_11, 'a');
        cardToChar.put(Card.CARD_12, 'b');
        cardToChar.put(Card.CARD_13, 'c');
        cardToChar.put(Card.CARD_14, 'd');
        cardToChar.put(Card.CARD_15, 'e');
        cardToChar.put(Card.CARD_16, 'f');
        cardToChar.put(Card.CARD_17, 'g');
        cardToChar.put(Card.CARD_18, 'h');
        cardToChar.put(Card.CARD_19, 'i');
        cardToChar.put(Card.CARD_20, 'j');
        cardToChar.put(Card.CARD_21, 'k');
        cardToChar.put(Card.CARD_22, 'l');
        cardToChar.put(Card.CARD_23, 'm');
        cardToChar.put(Card.CARD_24, 'n');
        cardToChar.put(Card.CARD_25, 'o');
        cardToChar.put(Card.CARD_26, 'p');
        cardToChar.put(Card.CARD_27, 'q');
        cardToChar.put(Card.CARD_28, 'r');
        cardToChar.put(Card.CARD_29, 's');
        cardToChar.put(Card.CARD_30, 't');
        cardToChar.put(Card.CARD_31, 'u');
        cardToChar.put(Card.CARD_32, 'v');
        cardToChar.put(Card.CARD_33, 'w');
        cardToChar.put(Card.CARD_34, 'x');
        cardToChar.put(Card.CARD_35, 'y');
        cardToChar.put(Card.CARD_36, 'z');
        cardToChar.put(Card.CARD_37, 'A');
        cardToChar.put(Card.CARD_38, 'B');
        cardToChar.put(Card.CARD_39, 'C');
        cardToChar.put(Card.CARD_40, 'D');
        cardToChar.put(Card.CARD_41, 'E');
        cardToChar.put(Card.CARD_42, 'F');
        cardToChar.put(Card.CARD_43, 'G');
        cardToChar.put(Card.CARD_44, 'H');
        cardToChar.put(Card.CARD_45, 'I');
        cardToChar.put(Card.CARD_46, 'J');
        cardToChar.put(Card.CARD_47, 'K');
        cardToChar.put(Card.CARD_48, 'L');
        cardToChar.put(Card.CARD_49, 'M');
        cardToChar.put(Card.CARD_50, 'N');
        cardToChar.put(Card.CARD_51, 'O');
        cardToChar.put(Card.CARD_52, 'P');
    }
	
	/**
	 * Inverse of cardToChar, used by parseText; characters such as 'Q' to 'Z' have no entry.
	 */
	private static final HashMap<Character, Card> charToCard;
	static {
		charToCard = new HashMap<>();
		charToCard.put('0', Card.CARD_1);
        charToCard.put('1', Card.CARD_2);
        charToCard.put('2', Card.CARD_3);
        charToCard.put('3', Card.CARD_4);
        charToCard.put('4', Card.CARD_5);
        charToCard.put('5', Card.CARD_6);
        charToCard.put('6', Card.CARD_7);
        charToCard.put('7', Card.CARD_8);
        charToCard.put('8', Card.CARD_9);
        charToCard.put('9', Card.CARD_10);
        charToCard.put('a', Card.CARD_11);
        charToCard.put('b', Card.CARD_12);
        charToCard.put('c', Card.CARD_13);
        charToCard.put('d', Card.CARD_14);
        charToCard.put('e', Card.CARD_15);
        charToCard.put('f', Card.CARD_16);
        charToCard.put('g', Card.CARD_17);
        charToCard.put('h', Card.CARD_18);
        charToCard.put('i', Card.CARD_19);
        charToCard.put('j', Card.CARD_20);
        charToCard.put('k', Card.CARD_21);
        charToCard.put('l', Card.CARD_22);
        charToCard.put('m', Card.CARD_23);
        charToCard.put('n', Card.CARD_24);
        charToCard.put('o', Card.CARD_25);
        charToCard.put('p', Card.CARD_26);
        charToCard.put('q', Card.CARD_27);
        charToCard.put('r', Card.CARD_28);
        charToCard.put('s', Card.CARD_29);
        charToCard.put('t', Card.CARD_30);
        charToCard.put('u', Card.CARD_31);
        charToCard.put('v', Card.CARD_32);
        charToCard.put('w', Card.CARD_33);
        charToCard.put('x', Card.CARD_34);
        charToCard.put('y', Card.CARD_35);
        charToCard.put('z', Card.CARD_36);
        charToCard.put('A', Card.CARD_37);
        charToCard.put('B', Card.CARD_38);
        charToCard.put('C', Card.CARD_39);
        charToCard.put('D', Card.CARD_40);
        charToCard.put('E', Card.CARD_41);
        charToCard.put('F', Card.CARD_42);
        charToCard.put('G', Card.CARD_43);
        charToCard.put('H', Card.CARD_44);
        charToCard.put('I', Card.CARD_45);
        charToCard.put('J', Card.CARD_46);
        charToCard.put('K', Card.CARD_47);
        charToCard.put('L', Card.CARD_48);
        charToCard.put('M', Card.CARD_49);
        charToCard.put('N', Card.CARD_50);
        charToCard.put('O', Card.CARD_51);
        charToCard.put('P', Card.CARD_52);
	}

	@Override
	public Object encode(Collection collection) {
		return encodeToString(collection);
	}

	/**
	 * The cast throws ClassCastException for anything other than a String.
	 */
	@Override
	public Collection decode(Object object) {
		return parseText((String)object);
	}
	
	/**
	 * One character per card, in iteration order, with duplicates kept; [CARD_1, CARD_12, CARD_52]
	 * gives "0bP". The builder is sized to the card count because each card adds exactly one
	 * character.
	 */
	public String encodeToString(Collection<Card> collection)
	{
		StringBuilder sb = new StringBuilder(collection.size());
		for(Card c : collection)
		{
			sb.append(cardToChar.get(c));
		}
		return sb.toString();
	}
	
	/**
	 * "0bP" parses to CARD_1, CARD_12, CARD_52 in that order, while empty text gives an empty,
	 * modifiable list.
	 */
	public Collection<Card> parseText(String text)
	{
		List<Card> cards = new LinkedList<>();
		for(int i=0; i<text.length(); ++i) {
			Card card = charToCard.get(text.charAt(i));
			// A single unknown character discards every card parsed so far, so "0b?" yields an
			// empty list rather than CARD_1 and CARD_12.
			if(card==null) {
				cards = Collections.emptyList();
				// The loop must stop here, because the empty list is immutable and a later add
				// would throw UnsupportedOperationException.
				break;
			}
			cards.add(card);
		}
		// On success the list can be modified; after an unknown character it cannot.
		return cards;
	}
	
}
