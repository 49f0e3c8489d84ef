/*
 * Registers the TX command family (join, bet, finish, logs, new and update). Each command gets its
 * own BaseTxHandler sharing the given decoder. Unlike HandlerRegistry, it takes no locator or
 * session.
 */
package game.net.handler;

import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;
import game.app.core.event.CommandRegistry;

public class TxHandlerRegistry {

    /**
     * Each of the six commands is registered under its GameCommand2 name and id.
     */
    public static void registerTxHandlers(CommandRegistry registry, PacketDecoder service) {
        registry.register(GameCommand2.TX_JOIN.toString(), GameCommand2.TX_JOIN.getId(), new BaseTxHandler(service));
        registry.register(GameCommand2.TX_BET.toString(), GameCommand2.TX_BET.getId(), new BaseTxHandler(service));
        registry.register(GameCommand2.TX_FINISH.toString(), GameCommand2.TX_FINISH.getId(), new BaseTxHandler(service));
        registry.register(GameCommand2.TX_LOGS.toString(), GameCommand2.TX_LOGS.getId(), new BaseTxHandler(service));
        registry.register(GameCommand2.TX_NEW.toString(), GameCommand2.TX_NEW.getId(), new BaseTxHandler(service));
        registry.register(GameCommand2.TX_UPDATE.toString(), GameCommand2.TX_UPDATE.getId(), new BaseTxHandler(service));
    }
}
