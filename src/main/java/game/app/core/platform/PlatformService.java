package game.app.core.platform;

/**
 * What the host (Android, iOS or web) offers the game: device and login data, deeplinks,
 * tracking, and the connect / reload actions of the login screen.
 */
public interface PlatformService {
    Device getDevice();

    /** The same device as getDevice. */
    Device getInfo();

    /** The same device as getDevice. */
    Device getPlatformInfo();

    /**
     * The login data from the host. Its platform is read through getServer.
     */
    RoomData getRoomData();

    PlatformConfig getConfig();

    /**
     * The SIM whose operator picks the carrier's top-up cards.
     */
    Sim getSim();

    /** The platform account's identity, or null when there is none. */
    String getIdentity();

    boolean isEmulator();

    String getDeeplink();

    void handleDeeplink(String deeplink);

    void open(String deeplink);

    void track(String event);

    void trackTopUp(String message, String userName, String type, int amount);

    void connect();

    void reconnect();

    void refresh();

    void reload();
}
