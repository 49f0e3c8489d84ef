package game.assets.texture.loader;

/**
 * Stand-in: the game's own codec for its stored texture bytes is not part of this tree. This one
 * decodes nothing; it hands the bytes back as given, so only plain image files load.
 */
public class ByteCodec {

    /**
     * Returns the same array, unchanged; the key is not used.
     */
    public static byte[] apply(byte[] data, long key) {
        return data;
    }
}
