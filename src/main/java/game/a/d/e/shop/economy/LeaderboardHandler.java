/*
 * Decodes leaderboard packets for both the gold and the games leaderboard commands with the same
 * decoder call.
 */
package game.a.d.e.shop.economy;

import game.app.GameCommand2;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class LeaderboardHandler implements EventHandler {
    private final PacketDecoder service;

    public LeaderboardHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        // Any other id leaves this null, and the returned list then holds one null element.
        GameEvent event  = null;
        if (id == GameCommand2.LEADERBOARD_GOLD.getId()) {
            event = service.decodeLeaderboard(packet);

        } else if (id == GameCommand2.LEADERBOARD_GAMES.getId()) {
            event = service.decodeLeaderboard(packet);
        }
        return Arrays.asList(event);
    }
}
