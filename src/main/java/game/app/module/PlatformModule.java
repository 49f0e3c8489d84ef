package game.app.module;

/**
 * Marker module for the platform side, handed to the game by the launcher.
 */
public class PlatformModule {
}
