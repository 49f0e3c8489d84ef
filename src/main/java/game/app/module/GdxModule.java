package game.app.module;

/**
 * Marker module for the libGDX side, handed to the game by the launcher.
 */
public class GdxModule {
}
