/*
 * Chooses a ranking decoder by packet code: ranking, ranking details or LR histories.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class RankHandler implements EventHandler {
    private final PacketDecoder service;

    public RankHandler(PacketDecoder service) {
        this.service = service;
    }

    @Override
    public List<GameEvent> parse(short code, byte[] data) {
        GameEvent event = null;
        // Codes 1040 and 1041 are compared as literal values, not through GameCommand2.
        if (code == 1040) {
            event = service.decodeRanking(data);
        } else if (code == 1041) {
            event = service.decodeRankingDetails(data);
        } else if (code == GameCommand2.LR_HISTORIES.getId()) {
            event = service.decodeLrHistories(data);
        }

        // An unmatched code leaves the event null, so the list holds a single null element.
        return Arrays.asList(event);
    }
}
