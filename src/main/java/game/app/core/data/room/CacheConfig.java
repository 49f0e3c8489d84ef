package game.app.core.data.room;

import game.app.core.GameType;

/**
 * The game type whose room list is being shown; room list answers are stored under it.
 */
public class CacheConfig {
    /**
     * Mutable, so the same config object follows the player from one game type's room list to the
     * next.
     */
    private GameType gameType;

    public CacheConfig(GameType gameType) {
        this.gameType = gameType;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    @Override
    public String toString() {
        return "CacheConfig{gameType=" + gameType + "}";
    }
}
