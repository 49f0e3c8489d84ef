/*
 * Callbacks for a connection: connected, or redirected to another host and port.
 */
package game.net.config;

public interface ConnectionListener {
    public void onConnected();
    public void onRedirect(String host, int port);
}
