/*
 * Decodes a gift packet and returns the decoded object as the single event. It ignores the id and
 * leaves the session unchanged.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class GiftHandler implements EventHandler {
    private final PacketDecoder service;

    public GiftHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeGift(packet);
        return Arrays.asList(result);
    }
}
