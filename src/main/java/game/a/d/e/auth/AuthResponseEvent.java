/*
 * Carries the decoded login reply: session id, user identity, avatar, gold and coin balances,
 * Facebook id, mobile number, and optional jar, locked and verified values. The decoder fills it
 * through the setters. AuthResponseHandler reads it to build the session's UserProfile and then
 * returns this same object as its single event.
 */
package game.a.d.e.auth;

import game.config.GameConfigSource;
import game.app.core.event.GameEvent;

public class AuthResponseEvent implements GameConfigSource, GameEvent {
    /**
     * Fixed at 1 so that serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private int userId;
    private String username;
    private String fullname;
    private String avatar;

    /**
     * Balances are long, and the handler copies both into the profile and into the account's
     * BetAmount.
     */
    private long gold;
    private long coin;
    /**
     * A value above zero marks a Facebook login. The handler then builds the avatar from it and
     * clears both the local-account and the password-account flags.
     */
    private long fbId;
    private String mobile;
    /**
     * These boxed fields stay null when not set. The handler copies each one only when it is
     * non-null, so a null keeps the profile's own value.
     */
    private Integer jar;
    private Boolean locked;
    private Boolean verified;

    public Integer getJar() {
        return jar;
    }

    public void setJar(Integer jar) {
        this.jar = jar;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Boolean getLocked() {
        return locked;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getFbId() {
        return fbId;
    }

    public void setFbId(long fbId) {
        this.fbId = fbId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Gives a pipe-separated dump for logs. Locked and verified are not included.
     */
    public String toString() {
        var sb = new StringBuilder();
        sb.append("AuthResponseEvent:");
        sb.append("sessionId=").append(sessionId).append("|");
        sb.append("userId=").append(userId).append("|");
        sb.append("username=").append(username).append("|");
        sb.append("avatar=").append(avatar).append("|");
        sb.append("coin=").append(coin).append("|");
        sb.append("fbId=").append(fbId).append("|");
        sb.append("fullname=").append(fullname).append("|");
        sb.append("gold=").append(gold).append("|");
        sb.append("jar=").append(jar).append("|");
        sb.append("mobile=").append(mobile).append("|");
        return sb.toString();
    }
}
