/*
 * Decodes an agency list packet and merges it into the session's PlayerProfile. It signals the
 * change with a CommonServerEvent labelled "Agencies List" instead of returning the decoded data.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgencyHandler implements EventHandler {
    private Logger logger = LoggerFactory.getLogger(AgencyHandler.class);
    private final PacketDecoder service;
    private final PlayerSession playerSession;

    public AgencyHandler(PacketDecoder service, PlayerSession playerSession) {
        this.service = service;
        this.playerSession = playerSession;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var result = this.service.decodeAgencies(packet);

        // A missing profile is replaced by a fresh one, so after this the profile is non-null and
        // the update and store below always run.
        var profile = playerSession.get(PlayerProfile.class);
        if (profile == null) {
            profile = new PlayerProfile();
        }
        if (profile != null) {
            profile.update(result);
            // Putting it back matters when the profile was just created. For a cached profile it
            // stores the same object again.
            playerSession.put(PlayerProfile.class, profile);
        }

        // The log line is written after the store.
        logger.info("Topup Agency:" + result);
        var gameEvents = new ArrayList<GameEvent>(1);
        gameEvents.add(new CommonServerEvent("Agencies List"));
        return gameEvents;
    }
}
