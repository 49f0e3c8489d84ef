package game.config;

import java.io.Serializable;

/**
 * Marks the values the server's config and login answers are kept as.
 */
public interface GameConfigSource extends Serializable {
}
