/*
 * Creates one shared instance of each codec when the class loads; only the text codec has an
 * accessor.
 */
package game.cards.codec;

public class CodecRegistry
{
	
	private static final CardCodec<byte[]> altBinaryCodec = new TextCardCodec2();
	private static final CardCodec<byte[]> bitmaskCodec = new BitmaskCardCodec();
	private static final CardCodec<byte[]> byteCodec = new ByteCardCodec();
	private static final CardCodec<byte[]> altCodec = new SixBitCardCodec();
	private static final CardCodec<String> textCodec = new TextCardCodec();;
	
	public static CardCodec<String> getTextCodec()
	{
		return textCodec;
	}
}
