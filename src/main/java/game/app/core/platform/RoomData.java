package game.app.core.platform;

/**
 * What the host tells the login: the platform, the device id, the channel and referral the app
 * was installed through, the client version and the device's account name.
 */
public class RoomData {
    /**
     * Holds the platform despite its name. getServer gives the same value the login sends as the
     * platform.
     */
    private Platform server;
    private String deviceId;
    /**
     * Defaults to 0 when the host sets no channel.
     */
    private int channelId;
    private String clientVersion;
    private String referralCode;
    private String accountName;

    public Platform getServer() {
        return server;
    }

    public void setServer(Platform server) {
        this.server = server;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
