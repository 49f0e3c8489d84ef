/*
 * Decodes a profile packet and returns it as the single event. Unlike the auth handler, it stores
 * nothing in the session.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class ProfileHandler implements EventHandler {
    private final PacketDecoder service;

    public ProfileHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var profile = this.service.decodeProfile(packet);
        return Arrays.asList(profile);
    }
}
