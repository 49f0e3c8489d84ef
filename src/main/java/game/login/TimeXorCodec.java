package game.login;

/**
 * Output is always the body length plus 8 bytes: first the send time in clear, then the body
 * masked with time XOR key. A reader can rebuild the mask from the first 8 bytes and the key.
 */
public class TimeXorCodec implements PacketCodec {

    private final long key;

    public TimeXorCodec(long key) {
        this.key = key;
    }

    /**
     * XORs the body with the current time mixed with the key and prefixes
     * the result with the 8 bytes of the current time.
     */
    @Override
    public byte[] encode(byte[] body) {
        final long time = System.currentTimeMillis();
        final byte[] times = longToBytes(time);
        final byte[] mack = longToBytes(time ^ key);
        final byte[] bytes = new byte[body.length];
        // Mask byte i % 8 repeats every 8 bytes. A 3-byte body gives an 11-byte result, and an
        // empty body gives only the 8 time bytes.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (body[i] ^ mack[i % mack.length]);
        final byte[] newBody = new byte[bytes.length + times.length];
        for (int i = 0; i < times.length; i++) newBody[i] = times[i];
        for (int i = 0; i < bytes.length; i++) newBody[i + times.length] = bytes[i];
        return newBody;
    }

    /**
     * Long to bytes, big-endian.
     *
     * @param l the value
     * @return the byte[]
     */
    public static byte[] longToBytes(long l) {
        final byte[] result = new byte[8];
        // Fills from the last byte, so byte 0 is the most significant. For example, 0x0102 gives
        // 00 00 00 00 00 00 01 02, and -1 gives eight 0xFF bytes.
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) (l & 0xFF);
            l >>= 8;
        }
        return result;
    }
}
