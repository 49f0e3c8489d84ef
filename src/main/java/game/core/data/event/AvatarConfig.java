package game.core.data.event;

/**
 * Where the home screen fetches the player's avatar: a URL template whose "%d" is the size.
 */
public class AvatarConfig {
    /**
     * Holds one "%d" for the size; stays null when never set.
     */
    private String urlTemplate;

    public String getUrlTemplate() {
        return urlTemplate;
    }
}
