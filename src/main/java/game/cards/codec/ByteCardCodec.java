/*
 * Encodes cards as one byte each, CARD_k as the value k, and decodes such bytes back into cards.
 * encodeBytes keeps the input order and any duplicates. decode maps each byte b to
 * cardsByIndex[b-1] and rejects values outside 1-52. Because no card maps to 0, a zero byte is
 * always invalid.
 */
package game.cards.codec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import game.app.core.cards.Card;

public class ByteCardCodec implements CardCodec<byte[]>
{
	/**
	 * A shared zero-length result, returned when there is nothing to encode.
	 */
	private static final byte[] EMPTY_BYTES = new byte[0];
	
	/**
	 * CARD_k maps to byte k. All values 1-52 fit in a signed byte.
	 */
	private static final Map<Card, Byte> cardToByte = new HashMap<>();
	static {
		cardToByte.put(Card.CARD_1, (byte)1);
        cardToByte.put(Card.CARD_2, (byte)2);
        cardToByte.put(Card.CARD_3, (byte)3);
        cardToByte.put(Card.CARD_4, (byte)4);
        cardToByte.put(Card.CARD_5, (byte)5);
        cardToByte.put(Card.CARD_6, (byte)6);
        cardToByte.put(Card.CARD_7, (byte)7);
        cardToByte.put(Card.CARD_8, (byte)8);
        cardToByte.put(Card.CARD_9, (byte)9);
        cardToByte.put(Card.CARD_10, (byte)10);
        cardToByte.put(Card.CARD_11, (byte)11);
        cardToByte.put(Card.CARD_12, (byte)12);
        cardToByte.put(Card.CARD_13, (byte)13);
        cardToByte.put(Card.CARD_14, (byte)14);
        cardToByte.put(Card.CARD_15, (byte)15);
        cardToByte.put(Card.CARD_16, (byte)16);
        cardToByte.put(Card.CARD_17, (byte)17);
        cardToByte.put(Card.CARD_18, (byte)18);
        cardToByte.put(Card.CARD_19, (byte)19);
        cardToByte.put(Card.CARD_20, (byte)20);
        cardToByte.put(Card.CARD_21, (byte)21);
        cardToByte.put(Card.CARD_22, (byte)22);
        cardToByte.put(Card.CARD_23, (byte)23);
        cardToByte.put(Card.CARD_24, (byte)24);
        cardToByte.put(Card.CARD_25, (byte)25);
        cardToByte.put(Card.CARD_26, (byte)26);
        cardToByte.put(Card.CARD_27, (byte)27);
        cardToByte.put(Card.CARD_28, (byte)28);
        cardToByte.put(Card.CARD_29, (byte)29);
        cardToByte.put(Card.CARD_30, (byte)30);
        cardToByte.put(Card.CARD_31, (byte)31);
        cardToByte.put(Card.CARD_32, (byte)32);
        cardToByte.put(Card.CARD_33, (byte)33);
        cardToByte.put(Card.CARD_34, (byte)34);
        cardToByte.put(Card.CARD_35, (byte)35);
        cardToByte.put(Card.CARD_36, (byte)36);
        cardToByte.put(Card.CARD_37, (byte)37);
        cardToByte.put(Card.CARD_38, (byte)38);
        cardToByte.put(Card.CARD_39, (byte)39);
        cardToByte.put(Card.CARD_40, (byte)40);
        cardToByte.put(Card.CARD_41, (byte)41);
        cardToByte.put(Card.CARD_42, (byte)42);
        cardToByte.put(Card.CARD_43, (byte)43);
        cardToByte.put(Card.CARD_44, (byte)44);
        cardToByte.put(Card.CARD_45, (byte)45);
        cardToByte.put(Card.CARD_46, (byte)46);
        cardToByte.put(Card.CARD_47, (byte)47);
        cardToByte.put(Card.CARD_48, (byte)48);
        cardToByte.put(Card.CARD_49, (byte)49);
        cardToByte.put(Card.CARD_50, (byte)50);
        cardToByte.put(Card.CARD_51, (byte)51);
        cardToByte.put(Card.CARD_52, (byte)52);
	}

	/**
	 * Index k-1 holds CARD_k, the inverse of cardToByte.
	 */
	private static final Card[] cardsByIndex = new Card[] {
			Card.CARD_1, Card.CARD_2, Card.CARD_3, Card.CARD_4,
	        Card.CARD_5, Card.CARD_6, Card.CARD_7, Card.CARD_8, Card.CARD_9,
	        Card.CARD_10, Card.CARD_11, Card.CARD_12, Card.CARD_13, Card.CARD_14,
	        Card.CARD_15, Card.CARD_16, Card.CARD_17, Card.CARD_18, Card.CARD_19,
	        Card.CARD_20, Card.CARD_21, Card.CARD_22, Card.CARD_23, Card.CARD_24,
	        Card.CARD_25, Card.CARD_26, Card.CARD_27, Card.CARD_28, Card.CARD_29,
	        Card.CARD_30, Card.CARD_31, Card.CARD_32, Card.CARD_33, Card.CARD_34,
	        Card.CARD_35, Card.CARD_36, Card.CARD_37, Card.CARD_38, Card.CARD_39,
	        Card.CARD_40, Card.CARD_41, Card.CARD_42, Card.CARD_43, Card.CARD_44,
	        Card.CARD_45, Card.CARD_46, Card.CARD_47, Card.CARD_48, Card.CARD_49,
	        Card.CARD_50, Card.CARD_51, Card.CARD_52};
	
	/**
	 * Passes the raw Collection on to encodeBytes without a type check.
	 */
	@Override
	public byte[] encode(Collection collection) {
		return encodeBytes(collection);
	}

	/**
	 * Null or empty input gives EMPTY_BYTES instead of an exception. Otherwise the buffer is sized
	 * to cards.size(), one byte per card, so [CARD_3, CARD_52] becomes {3, 52}. A card with no
	 * entry gives null, and unboxing it for put throws NullPointerException.
	 */
	public byte[] encodeBytes(Collection<Card> cards) {
		byte[] data;
		if(cards==null||cards.isEmpty()) {
			data= EMPTY_BYTES;
		}
		else {
			ByteBuffer buffer = ByteBuffer.allocate(cards.size());
			for(Card c : cards) {
				buffer.put(cardToByte.get(c));
			}
			data = buffer.array();
		}
		return data;
	}

	@Override
	public Collection<Card> decode(byte[] encoding) {
		List<Card> cards;
		// Lengths of 0 or above 52 return an empty list instead of throwing.
		if(encoding.length<=0||encoding.length>=53||encoding.length==0){
			cards = Collections.emptyList();
		}
		else {
			cards = new ArrayList<Card>(encoding.length);
			for(byte b : encoding) {
				// Bytes are signed, so values above 127 read as negative and fail this test too.
				// For {3, 52}, the list gets cardsByIndex[2] = CARD_3, then cardsByIndex[51] =
				// CARD_52.
				if(b>0&&b<53) {
					cards.add(cardsByIndex[b-1]);
					continue;
				}
				else {
					throw new IllegalArgumentException("bytes contains invalid byte");
				}
			}
			// The result keeps the byte order and cannot be modified.
			cards = Collections.unmodifiableList(cards);
		}
		return cards;
	}
	
}
