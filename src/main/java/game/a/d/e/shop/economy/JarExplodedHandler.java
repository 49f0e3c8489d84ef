/*
 * Decodes a jar explosion packet and returns the decoded object as the only event. The id is
 * ignored and no session state changes.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class JarExplodedHandler implements EventHandler {
    private final PacketDecoder service;

    public JarExplodedHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeJarExploded(packet);
        return Arrays.asList(result);
    }
}
