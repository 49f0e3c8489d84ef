/*
 * Callback interface whose single method receives a byte array.
 */
package game.net.callback;

public interface ByteArrayCallback {

    void onData(byte[] data);
}
