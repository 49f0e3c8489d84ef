package game.app.core.user;

/**
 * Who the logged-in user is, as the auth response names them: id, login name, full name and
 * mobile number.
 */
public class UserInfo {
    /**
     * All fields are final and set only by the constructor, so an instance never changes, and
     * another login needs a new UserInfo.
     */
    private final int userId;
    private final String username;
    private final String fullName;
    private final String phone;

    public UserInfo(int userId, String username, String fullName, String phone) {
        this.userId = userId;
        this.username = username;
        this.fullName = fullName;
        this.phone = phone;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }
}
