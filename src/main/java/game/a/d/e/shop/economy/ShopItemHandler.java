/*
 * Decodes a shop item packet and returns the decoded object as the only event, with no changes to
 * the session.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class ShopItemHandler implements EventHandler {

    private final PacketDecoder service;

    public ShopItemHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeShopItem(packet);
        return Arrays.asList(result);
    }
}
