package game.app.core;

/**
 * Which balance a player row, badge or seat shows: gold (Vàng) or coin (Xu). Widgets pick their
 * gold or coin artwork from it; requests carry the matching CoinKind id.
 */
public enum Currency {

    /**
     * This has no id of its own. A request sends the matching CoinKind id instead.
     */
    GOLD,

    COIN
}
