/*
 * Decodes an announcements packet and returns the decoded object as the only event. The id is
 * ignored and the session is not touched.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class AnnouncementsHandler implements EventHandler {
    private final PacketDecoder service;

    public AnnouncementsHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeAnnouncements(packet);
        return Arrays.asList(result);
    }
}
