/*
 * Handles commands whose whole payload maps to a single event: parse passes the command id and
 * bytes to decodeEvent and wraps the result in a fixed-size, one-element list.
 */
package game.net.handler;

import java.util.Arrays;
import java.util.List;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;

public class SingleResponseHandler implements EventHandler {

    PacketDecoder service;

    public SingleResponseHandler(PacketDecoder service) {
        this.service = service;
    }

    @Override
    public List<GameEvent> parse(short cmd, byte[] content) {
        return Arrays.asList(service.decodeEvent(cmd, content));
    }
}
