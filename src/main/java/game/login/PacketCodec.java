/*
 * Transforms a serialized packet body before sending and returns the new bytes.
 */
package game.login;

public interface PacketCodec {
    byte[] encode(byte[] body);
}
