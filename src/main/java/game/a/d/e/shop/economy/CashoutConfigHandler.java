/*
 * Decodes the cashout configuration into a CurrencyRecord and stores it on the session's
 * PlayerProfile. It emits a CommonServerEvent labelled "Cashout Config". The returned event
 * carries only the label, so the record reaches other code through the session profile.
 */
package game.a.d.e.shop.economy;

import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.net.message.CommonServerEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CashoutConfigHandler implements EventHandler {
    private Logger logger = LoggerFactory.getLogger(CashoutConfigHandler.class);
    private final PacketDecoder service;
    private final PlayerSession playerSession;

    public CashoutConfigHandler(PlayerSession playerSession, PacketDecoder service) {
        this.service = service;
        this.playerSession = playerSession;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        CurrencyRecord currencyRecord = this.service.decodeCashoutConfig(packet);
        var profile = playerSession.get(PlayerProfile.class);
        // With no cached profile a new one is made, so the null check below always passes and the
        // record is always stored.
        if (profile == null) {
            profile = new PlayerProfile();
        }
        if (profile != null) {
            // Overwrites any earlier record. TopupHandler carries this record over when it
            // replaces the profile.
            profile.setCurrencyRecord(currencyRecord);
            playerSession.put(PlayerProfile.class, profile);
        }

        logger.info("In: CASHOUT_CONFIG >>> {}", currencyRecord);

        var gameEvents = new ArrayList<GameEvent>(1);
        gameEvents.add(new CommonServerEvent("Cashout Config"));
        return gameEvents;
    }
}
