package game.app.core.data.state;

/**
 * The sound on/off choice of the settings dialog, kept in the data registry; null counts as off.
 */
public class SoundSetting {
    /**
     * Boxed, so three states: true, false, and null for never chosen, which counts as off.
     */
    private Boolean value;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
