/*
 * Decodes the freecoin configuration as a RoomInfo and merges it into the session's PlayerProfile
 * through update. It emits a CommonServerEvent labelled "Freecoin event" as the only result.
 */
package game.a.d.e.shop.economy;

import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.model.RoomInfo;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.net.message.CommonServerEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreecoinConfigHandler implements EventHandler {
    private Logger logger = LoggerFactory.getLogger(FreecoinConfigHandler.class);
    private final PacketDecoder service;
    private final PlayerSession playerSession;

    public FreecoinConfigHandler(PlayerSession playerSession, PacketDecoder service) {
        this.service = service;
        this.playerSession = playerSession;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        RoomInfo roomInfo = this.service.decodeFreecoinConfig(packet);
        var profile = playerSession.get(PlayerProfile.class);
        // A fresh profile stands in when the session has none, so the following null check never
        // fails and the store always happens.
        if(profile == null) {
            profile = new PlayerProfile();
        }
        if(profile != null) {
            profile.update(roomInfo);
            playerSession.put(PlayerProfile.class, profile);
        }

        // Logged after the store, so the logged value is the one already put in the session.
        logger.info("In: FREECOIN_CONFIG >>> {}", roomInfo);
        return Arrays.asList(new CommonServerEvent("Freecoin event"));
    }
}
