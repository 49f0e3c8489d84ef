package game.app.common.social;

/**
 * The Facebook user id and access token of the last Facebook login, kept in the session.
 */
public class FacebookCredentials {
    /**
     * Both fields are null until a login stores them.
     */
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
