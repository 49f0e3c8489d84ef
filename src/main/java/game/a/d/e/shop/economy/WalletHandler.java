/*
 * Decodes a wallet packet and returns the decoded object as the only event. It ignores the id and
 * leaves the session untouched.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class WalletHandler implements EventHandler {
    private final PacketDecoder service;

    public WalletHandler(PacketDecoder service) {
        this.service = service;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var wallet = this.service.decodeWallet(packet);
        return Arrays.asList(wallet);
    }
}
