package game.app.common.data.config;

/**
 * One game server named by the meta document: the host and port the login screen connects to.
 */
public class ServerEntry {
    /**
     * Null until set.
     */
    private String host;
    /**
     * Primitive, so it is 0 until set.
     */
    private int port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
