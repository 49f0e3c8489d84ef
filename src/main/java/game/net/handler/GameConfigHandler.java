/*
 * Decodes a game-config packet, stores the result in the player session under its class, and
 * reports it as one server event.
 */
package game.net.handler;

import java.util.ArrayList;
import java.util.List;

import game.net.message.CommonServerEvent;
import game.protocol.decoder.PacketDecoder;
import game.config.GameConfig;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.app.core.session.PlayerSession;

public class GameConfigHandler implements EventHandler {

    private final PlayerSession store;
    private final PacketDecoder service;

    public GameConfigHandler(PlayerSession store, PacketDecoder service){
        this.service = service;
        this.store = store;
    }

    public List<GameEvent> parse(short cmd, byte[] content) {
        ArrayList<GameEvent> result = new ArrayList<GameEvent>();
        GameConfig gameConfig = service.decodeGameConfig(content);
        // A null decode leaves any config already in the session untouched, but the event below is
        // still added and its text then ends in "null".
        if(gameConfig != null) store.put(GameConfig.class, gameConfig);
        result.add(new CommonServerEvent("GAMECONFIG >>>:"+gameConfig));
        return result;
    }
}
