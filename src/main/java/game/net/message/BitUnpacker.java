/*
 * Splits a byte array into consecutive 5-bit values, reading each byte from its most significant
 * bit first.
 */
package game.net.message;

public class BitUnpacker {
	public static int[] unpackFiveBitValues(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 8);

		for (int i = 0; i < bytes.length; i++) {
			int value = bytes[i] & 0xFF;
			sb.append(String.format("%8s", Integer.toBinaryString(value)).replace(' ', '0'));
		}

		String bits = sb.toString();
		final int five = 5;
		// Trailing bits short of five are dropped. Two bytes give 16 bits, so three values: 0xFF,
		// 0x00 yields 31, 28 and 0.
		int plen = bits.length() / five;

		int[] values = new int[plen];

		for (int i = 0; i < values.length; i++) {
			String value = bits.substring(i * five, (i * five) + five);
			values[i] = Integer.valueOf(value, 2);
		}

		return values;
	}
}
