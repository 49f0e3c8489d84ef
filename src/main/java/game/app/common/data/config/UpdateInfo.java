package game.app.common.data.config;

/**
 * An update offer from the meta document: its message, whether the update is required, and the
 * page the update is fetched from.
 */
public class UpdateInfo {
    /**
     * There is no setter for this or for url here, so a new instance has false and null.
     */
    private boolean required;
    private String message;
    private String url;

    public boolean isRequired() {
        return required;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }
}
