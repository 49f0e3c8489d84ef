/*
 * An EventHandler holding only the PacketDecoder it was built with, in the field source.
 */
package game.bacay.event.bind;

import game.app.core.event.EventHandler;
import game.protocol.decoder.PacketDecoder;

public class BacayEventRelay implements EventHandler {
    PacketDecoder source;
    public BacayEventRelay(PacketDecoder source) {
        this.source = source;
    }
}
