/*
 * Decodes a limit packet and returns the decoded object as the only event. It ignores the id and
 * the session.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class LimitHandler implements EventHandler {

    private final PacketDecoder service;

    public LimitHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeLimit(packet);
        return Arrays.asList(result);
    }
}
