/*
 * Mutable holder for the fields a login request may carry, filled through setters before it is
 * turned into bytes. Several getters are named differently from their fields. getPlatform returns
 * server, getLoginProvider returns loginType, getDeviceName returns accountName and getSocialId
 * returns fbId. getAccessToken returns facebookToken, getChannel returns channelId, getReferrer
 * returns referralCode and getVersion returns clientVersion.
 */
package game.login;

import game.app.core.platform.Platform;

public class LoginPayload {
    /**
     * Null until setLoginType is called; each NettyLoginCommander flow sets it, while loginAction
     * is set only by the password login.
     */
    private LoginType loginType;
    private LoginAction loginAction;
    private String username;
    private String password;
    private String confirmPassword;
    /**
     * Stays 0 unless setFbId is called, and only the Facebook flow of NettyLoginCommander calls
     * it.
     */
    private long fbId;
    private String facebookToken;
    private String deviceId;
    private int channelId;
    private Platform server;
    private String accountName;
    private String referralCode;
    private String clientVersion;
    /**
     * No setter exists for this field, so getLanguage returns null on a payload built only through
     * these setters.
     */
    private String language;

    public Platform getPlatform() {
        return server;
    }

    public void setServer(Platform server) {
        this.server = server;
    }

    public LoginType getLoginProvider() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginAction getLoginAction() {
        return loginAction;
    }

    public void setLoginAction(LoginAction loginAction) {
        this.loginAction = loginAction;
    }

    public String getDeviceName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getUserName() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public long getSocialId() {
        return fbId;
    }

    /**
     * Kept as a long here, whereas SfsLoginCommander sends the same id as a decimal string user
     * name.
     */
    public void setFbId(long fbId) {
        this.fbId = fbId;
    }

    public String getAccessToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channelId;
    }

    public void setChannelId(int partnerId) {
        this.channelId = partnerId;
    }


    public String getReferrer() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getLanguage() {
        return language;
    }
}
