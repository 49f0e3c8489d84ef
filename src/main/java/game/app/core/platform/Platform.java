package game.app.core.platform;

/**
 * The platform the client runs on. The id goes into the protobuf login (platformId), the code
 * into the SmartFox login parameters; Android and iOS are 1 and 2 as the contact tags use them.
 */
public enum Platform {
    /**
     * Each code is the id written as a string. Logins rely on these values, so changing one
     * changes what the server receives.
     */
    ANDROID(1, "1"), IOS(2, "2"), WEB(3, "3");

    private final int id;
    private final String code;

    Platform(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
