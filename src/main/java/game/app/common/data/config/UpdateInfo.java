package game.app.common.data.config;

/**
 * An update offer from the meta document: its message, and whether the update is required.
 */
public class UpdateInfo {
    private boolean required;
    private String message;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
