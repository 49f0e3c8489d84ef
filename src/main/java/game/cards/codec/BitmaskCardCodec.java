/*
 * Packs a set of the 52 cards into a 7-byte bitmask and unpacks it again. encodeBits ORs one bit
 * per card into a long using cardToBit, then keeps the low seven big-endian bytes. decode pads
 * those bytes back to eight, splits them into a high and a low int, and tests each bit against
 * bitValues to pick cards from cardsByBit. The three static tables must agree: CARD_k owns bit k-1
 * in cardToBit, sits at index k-1 in cardsByBit, and is tested with bitValues[k-1] when k is 32 or
 * less, or bitValues[k-33] otherwise. Input order and duplicates do not survive a round trip.
 */
package game.cards.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import game.app.core.cards.Card;

public class BitmaskCardCodec implements CardCodec<byte[]>
{
	/**
	 * Each BIT_n holds 2 to the power n as a boxed Long, for n from 0 to 51, one per card, so bits
	 * 52 to 63 of an encoded long stay zero.
	 */
	public static final Long BIT_51 =  2251799813685248L;
	public static final Long BIT_50 =  1125899906842624L;
	public static final Long BIT_49 =   562949953421312L;
	public static final Long BIT_48 =   281474976710656L;
	public static final Long BIT_47 =   140737488355328L;
	public static final Long BIT_46 =    70368744177664L;
	public static final Long BIT_45 =    35184372088832L;
	public static final Long BIT_44 =    17592186044416L;
	public static final Long BIT_43 =     8796093022208L;
	public static final Long BIT_42 =     4398046511104L;
	public static final Long BIT_41 =     2199023255552L;
	public static final Long BIT_40 =     1099511627776L;
	public static final Long BIT_39 =      549755813888L;
	public static final Long BIT_38 =      274877906944L;
	public static final Long BIT_37 =      137438953472L;
	public static final Long BIT_36 =       68719476736L;
	public static final Long BIT_35 =       34359738368L;
	public static final Long BIT_34 =       17179869184L;
	public static final Long BIT_33 =        8589934592L;
	public static final Long BIT_32 =        4294967296L;
	public static final Long BIT_31 =        2147483648L;
	public static final Long BIT_30 =        1073741824L;
	public static final Long BIT_29 =         536870912L;
	public static final Long BIT_28 =         268435456L;
	public static final Long BIT_27 =         134217728L;
	public static final Long BIT_26 =          67108864L;
	public static final Long BIT_25 =          33554432L;
	public static final Long BIT_24 =          16777216L;
	public static final Long BIT_23 =           8388608L;
	public static final Long BIT_22 =           4194304L;
	public static final Long BIT_21 =           2097152L;
	public static final Long BIT_20 =           1048576L;
	public static final Long BIT_19 =            524288L;
	public static final Long BIT_18 =            262144L;
	public static final Long BIT_17 =            131072L;
	public static final Long BIT_16 =             65536L;
	public static final Long BIT_15 =             32768L;
	public static final Long BIT_14 =             16384L;
	public static final Long BIT_13 =              8192L;
	public static final Long BIT_12 =              4096L;
	public static final Long BIT_11 =              2048L;
	public static final Long BIT_10 =              1024L;
	public static final Long BIT_9 =                512L;
	public static final Long BIT_8 =                256L;
	public static final Long BIT_7 =                128L;
	public static final Long BIT_6 =                 64L;
	public static final Long BIT_5 =                 32L;
	public static final Long BIT_4 =                 16L;
	public static final Long BIT_3 =                  8L;
	public static final Long BIT_2 =                  4L;
	public static final Long BIT_1 =                  2L;
	public static final Long BIT_0 =                  1L;
	
	
	
	/**
	 * CARD_k maps to BIT_(k-1), so CARD_1 is the lowest bit and CARD_52 is bit 51; every card
	 * passed to encodeBits must have an entry here.
	 */
	private static final Map<Card, Long> cardToBit = new HashMap<>();
	static {
		cardToBit.put(Card.CARD_1, BIT_0);
        cardToBit.put(Card.CARD_2, BIT_1);
        cardToBit.put(Card.CARD_3, BIT_2);
        cardToBit.put(Card.CARD_4, BIT_3);
        cardToBit.put(Card.CARD_5, BIT_4);
        cardToBit.put(Card.CARD_6, BIT_5);
        cardToBit.put(Card.CARD_7, BIT_6);
        cardToBit.put(Card.CARD_8, BIT_7);
        cardToBit.put(Card.CARD_9, BIT_8);
        cardToBit.put(Card.CARD_10, BIT_9);
        cardToBit.put(Card.CARD_11, BIT_10);
        cardToBit.put(Card.CARD_12, BIT_11);
        cardToBit.put(Card.CARD_13, BIT_12);
        cardToBit.put(Card.CARD_14, BIT_13);
        cardToBit.put(Card.CARD_15, BIT_14);
        cardToBit.put(Card.CARD_16, BIT_15);
        cardToBit.put(Card.CARD_17, BIT_16);
        cardToBit.put(Card.CARD_18, BIT_17);
        cardToBit.put(Card.CARD_19, BIT_18);
        cardToBit.put(Card.CARD_20, BIT_19);
        cardToBit.put(Card.CARD_21, BIT_20);
        cardToBit.put(Card.CARD_22, BIT_21);
        cardToBit.put(Card.CARD_23, BIT_22);
        cardToBit.put(Card.CARD_24, BIT_23);
        cardToBit.put(Card.CARD_25, BIT_24);
        cardToBit.put(Card.CARD_26, BIT_25);
        cardToBit.put(Card.CARD_27, BIT_26);
        cardToBit.put(Card.CARD_28, BIT_27);
        cardToBit.put(Card.CARD_29, BIT_28);
        cardToBit.put(Card.CARD_30, BIT_29);
        cardToBit.put(Card.CARD_31, BIT_30);
        cardToBit.put(Card.CARD_32, BIT_31);
        cardToBit.put(Card.CARD_33, BIT_32);
        cardToBit.put(Card.CARD_34, BIT_33);
        cardToBit.put(Card.CARD_35, BIT_34);
        cardToBit.put(Card.CARD_36, BIT_35);
        cardToBit.put(Card.CARD_37, BIT_36);
        cardToBit.put(Card.CARD_38, BIT_37);
        cardToBit.put(Card.CARD_39, BIT_38);
        cardToBit.put(Card.CARD_40, BIT_39);
        cardToBit.put(Card.CARD_41, BIT_40);
        cardToBit.put(Card.CARD_42, BIT_41);
        cardToBit.put(Card.CARD_43, BIT_42);
        cardToBit.put(Card.CARD_44, BIT_43);
        cardToBit.put(Card.CARD_45, BIT_44);
        cardToBit.put(Card.CARD_46, BIT_45);
        cardToBit.put(Card.CARD_47, BIT_46);
        cardToBit.put(Card.CARD_48, BIT_47);
        cardToBit.put(Card.CARD_49, BIT_48);
        cardToBit.put(Card.CARD_50, BIT_49);
        cardToBit.put(Card.CARD_51, BIT_50);
        cardToBit.put(Card.CARD_52, BIT_51);
	}
	
	/**
	 * Inverse of cardToBit, indexed by bit position; its length of 52 also bounds the second loop
	 * in decode.
	 */
	private static final Card[] cardsByBit = new Card[] {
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
	 * Entry i is the int mask with only bit i set; entry 31 is Integer.MIN_VALUE because 2^31 is
	 * beyond int range, and MIN_VALUE is exactly the sign bit.
	 */
	private static final int[] bitValues = new int[] {
			1, 2, 4, 8,	16, 32, 64, 128,
			256, 512, 1024, 2048, 4096, 8192, 16384, 32768,
			65536, 131072, 262144, 524288, 1048576, 2097152, 4194304, 8388608,
			16777216, 33554432, 67108864, 134217728, 268435456, 536870912, 1073741824, Integer.MIN_VALUE
	};
	
	/**
	 * Passes the raw Collection on to encodeBits without a type check.
	 */
	@Override
	public byte[] encode(Collection collection) {
		return encodeBits(collection);
	}

	/**
	 * The result is always 7 bytes, whatever the number of cards.
	 */
	public byte[] encodeBits(Collection<Card> cards)
	{
		// Null or empty input is rejected, so a successful encode always has at least one bit set.
		if(cards==null||cards.isEmpty()){
			throw new IllegalArgumentException("cards is null or empty");
		}
		
		long value = 0L;
		
		// OR makes the result independent of order, and a repeated card sets the same bit twice; a
		// card with no entry gives null, and unboxing it throws NullPointerException.
		for(Card c : cards) {
			value = value | cardToBit.get(c);
		}
		
		// ByteBuffer writes big-endian by default, so index 0 holds bits 56-63. For example,
		// CARD_1 and CARD_9 give 1|256 = 257, the bytes 00 00 00 00 00 00 01 01, and the returned
		// 00 00 00 00 00 01 01.
		byte[] longBytes = ByteBuffer.allocate(8).putLong(value).array();
		//The 52 card bits fit in the low seven bytes, so the top byte is dropped
		return Arrays.copyOfRange(longBytes, 1, 8);
	}

	@Override
	public Collection<Card> decode(byte[] encoding) {
		// Only the 7-byte form that encodeBits produces is accepted.
		if(encoding.length != 7) {
			throw new IllegalArgumentException("Decode invalid bytes length.");
		}
		
		List<Card> cards = new LinkedList<>();
		// ints[0] ends up as bits 32-63 of the original long and ints[1] as bits 0-31; for 00 00
		// 00 00 00 01 01 they are 0 and 257.
		int[] ints = toIntPair(padToEightBytes(encoding));
		
		// Low word: bit i selects card i+1, so 257 yields CARD_1 (bit 0) and CARD_9 (bit 8).
		for(int i = 0; i < 32; i++)
		{
			if(hasBit(ints[1], i)) {
				cards.add(cardsByBit[i]);
			}
		}
		final int HIGH_WORD_START = 32;
		// High word: bit i-32 selects CARD_(i+1). For example, CARD_52 is bit 51, which is bit 19
		// here. The loop stops at 52, so bits 52-55, which sit in the high nibble of the first
		// encoded byte, are never read.
		for(int i = 32; i < cardsByBit.length; i++)
		{
			if(hasBit(ints[0], i-HIGH_WORD_START)) {
				cards.add(cardsByBit[i]);
			}
		}
		
		// Cards come out in ascending bit order, not in the order they were encoded.
		return Collections.unmodifiableList(cards);
	}
	
	/**
	 * Copies the 7 bytes into positions 1-7 and leaves position 0 zero, restoring the top byte
	 * that encodeBits dropped.
	 */
	private byte[] padToEightBytes(byte[] input)
	{
		byte[] data = new byte[8];
		for(int i = 1; i < 8; i++) {
			data[i] = input[i-1];
		}
		return data;
	}
	
	/**
	 * Reads two big-endian ints in sequence, the high half first.
	 */
	private int[] toIntPair(byte[] eightBytes)
	{
		ByteBuffer buffer = ByteBuffer.wrap(eightBytes);
		return new int[] {buffer.getInt(), buffer.getInt()};
	}
	
	/**
	 * bit must be in 0-31, or indexing bitValues throws ArrayIndexOutOfBoundsException.
	 */
	private boolean hasBit(int value, int bit)
	{
		return (bitValues[bit] & value) != 0;
	}
	
}
