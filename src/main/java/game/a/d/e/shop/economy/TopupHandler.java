/*
 * Decodes a top-up reply into a new PlayerProfile and copies over the parts cached on the
 * session's previous profile. It stores the result in the session and emits a CommonServerEvent
 * labelled "TopupEvent".
 */
package game.a.d.e.shop.economy;

import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.net.message.CommonServerEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.ArrayList;
import java.util.List;

public class TopupHandler implements EventHandler {
    private final PacketDecoder service;
    private final PlayerSession playerSession;

    public TopupHandler(PlayerSession playerSession, PacketDecoder service) {
        this.service = service;
        this.playerSession = playerSession;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        PlayerProfile profile = this.service.decodeTopup(packet);
        var cachedProfile = playerSession.get(PlayerProfile.class);

        // Carry the parts already cached in the session over to the new profile
        if (cachedProfile != null && profile != null) {
            // The currency record here is the one CashoutConfigHandler stored. These five copies
            // keep it and the other cached parts from being lost when the new profile replaces the
            // old one.
            profile.update(cachedProfile.getDealerRecord());
            profile.setCurrencyRecord(cachedProfile.getCurrencyRecord());
            profile.update(cachedProfile.getDailyBonus());
            profile.setRoomInfo(cachedProfile.getRoomInfo());
            profile.setDailyGift(cachedProfile.getDailyGift());
        }

        // A null decode result leaves the cached profile in place.
        if (profile != null) {
            playerSession.put(PlayerProfile.class, profile);
        }

        var gameEvents = new ArrayList<GameEvent>(1);
        gameEvents.add(new CommonServerEvent("TopupEvent"));
        return gameEvents;
    }
}
