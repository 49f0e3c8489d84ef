package game.app.core.platform;

/**
 * The host's configuration: the server the client is pointed at and the platform it runs on.
 */
public class PlatformConfig {
    /**
     * All null until the host sets them; nothing here supplies a default server or platform.
     */
    private String serverName;
    private String serverAddress;
    private Platform platform;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
