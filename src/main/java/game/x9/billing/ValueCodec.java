package game.x9.billing;

/**
 * Stand-in: the game's own codec for its stored keys and ids is not part of this tree. This one
 * decodes nothing; it hands the value's bytes back as given, so a stored key never verifies.
 */
public class ValueCodec {

    /**
     * A null value throws NullPointerException; verify checks for null before calling.
     */
    public static byte[] decode(String value) {
        return value.getBytes();
    }
}
