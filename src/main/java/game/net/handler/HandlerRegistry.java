/*
 * Wires incoming server commands to the handlers that turn their payloads into game events. Each
 * registration passes the command's string form and numeric id from GameCommand2 along with a
 * freshly built handler. Commands that share a handler class, such as the leaderboard, history or
 * SingleResponseHandler ones, still each get their own instance. Six handlers also take the
 * PlayerSession, and GameConfigHandler uses it to store what it decodes. The lobby join and leave
 * handlers take no arguments, and the rest get only the decoder.
 */
package game.net.handler;

import game.app.GameCommand2;
import game.a.d.e.auth.AuthResponseHandler;
import game.cache.codec.CacheCodec;
import game.cache.codec.EmptyCodec;
import game.a.d.e.shop.PlaceholderHandler;
import game.a.d.e.shop.economy.AnnouncementsHandler;
import game.a.d.e.shop.economy.CashoutConfigHandler;
import game.a.d.e.shop.economy.FreecoinConfigHandler;
import game.a.d.e.shop.economy.GiftHandler;
import game.a.d.e.shop.economy.JarExplodedHandler;
import game.a.d.e.shop.economy.LeaderboardHandler;
import game.a.d.e.shop.economy.LimitHandler;
import game.a.d.e.shop.economy.ProfileHandler;
import game.a.d.e.shop.economy.RankHandler;
import game.a.d.e.shop.economy.ShopItemHandler;
import game.a.d.e.shop.economy.TopupHandler;
import game.a.d.e.shop.economy.WalletHandler;
import game.protocol.decoder.PacketDecoder;
import game.di.ServiceLocator;
import game.app.core.event.CommandRegistry;
import game.app.core.session.PlayerSession;

public class HandlerRegistry {

    /**
     * The locator must already hold a PlayerSession, because it is fetched first and handed to
     * several handlers. The same registry and decoder are shared by every handler registered here.
     */
    public static void registerHandlers(ServiceLocator locator, CommandRegistry registry, PacketDecoder service) {
        // This one lookup serves the auth, rooms and cash-out handlers. The top-up, free-coin and
        // game-config handlers look PlayerSession up from the locator again on their own lines.
        PlayerSession session = locator.get(PlayerSession.class);
        // The auth handler is the only one that also receives the locator itself, in addition to
        // the decoder and session.
        registry.register(GameCommand2.AUTH_CMD.toString(), GameCommand2.AUTH_CMD.getId(), new AuthResponseHandler(locator, service, session));
        registry.register(GameCommand2.ROOMS_CMD.toString(), GameCommand2.ROOMS_CMD.getId(), new CacheCodec(session, service));
        // LOBBY_JOIN and LOBBY_LEAVE get handlers built with neither the decoder nor the session.
        registry.register(GameCommand2.LOBBY_JOIN.toString(), GameCommand2.LOBBY_JOIN.getId(), new PlaceholderHandler());
        registry.register(GameCommand2.LOBBY_LEAVE.toString(), GameCommand2.LOBBY_LEAVE.getId(), new EmptyCodec());
        registry.register(GameCommand2.PUSH_ANNOUNCEMENTS.toString(), GameCommand2.PUSH_ANNOUNCEMENTS.getId(), new AnnouncementsHandler(service));
        registry.register(GameCommand2.PUSH_USER_STATS.toString(), GameCommand2.PUSH_USER_STATS.getId(), new WalletHandler(service));
        registry.register(GameCommand2.PUSH_TOPUP_CONFIG.toString(), GameCommand2.PUSH_TOPUP_CONFIG.getId(), new TopupHandler(locator.get(PlayerSession.class), service));
        registry.register(GameCommand2.LR_CFG.toString(), GameCommand2.LR_CFG.getId(), new CashoutConfigHandler(session, service));
        registry.register(GameCommand2.ERROR.toString(), GameCommand2.ERROR.getId(), new LimitHandler(service));
        registry.register(GameCommand2.$_CMD.toString(), GameCommand2.$_CMD.getId(), new ShopItemHandler(service));
        registry.register(GameCommand2.CO_CARD.toString(), GameCommand2.CO_CARD.getId(), new ProfileHandler(service));
        registry.register(GameCommand2.ADMIN_MESSAGE.toString(), GameCommand2.ADMIN_MESSAGE.getId(), new JarExplodedHandler(service));
        // Three history commands share the RankHandler class; each gets a separate instance built
        // with the same decoder.
        registry.register(GameCommand2.Z_TOPUP_HISTORIES.toString(), GameCommand2.Z_TOPUP_HISTORIES.getId(), new RankHandler(service));
        registry.register(GameCommand2.Z_TOPUP_HISTORY.toString(), GameCommand2.Z_TOPUP_HISTORY.getId(), new RankHandler(service));
        registry.register(GameCommand2.LR_HISTORIES.toString(), GameCommand2.LR_HISTORIES.getId(), new RankHandler(service));
        registry.register(GameCommand2.ROOM_JOIN.toString(), GameCommand2.ROOM_JOIN.getId(), new GiftHandler(service));
        // Both leaderboard commands use LeaderboardHandler, again as two separate instances.
        registry.register(GameCommand2.LEADERBOARD_GAMES.toString(), GameCommand2.LEADERBOARD_GAMES.getId(), new LeaderboardHandler(service));
        registry.register(GameCommand2.LEADERBOARD_GOLD.toString(), GameCommand2.LEADERBOARD_GOLD.getId(), new LeaderboardHandler(service));
        // From here down to ROOM_LEAVE_CANCEL, every command uses SingleResponseHandler. Each of
        // these payloads goes to the decoder's decodeEvent together with the command id and comes
        // back as exactly one event.
        registry.register(GameCommand2.NEW_OWNER.toString(), GameCommand2.NEW_OWNER.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.USER_READY.toString(), GameCommand2.USER_READY.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.USER_UNREADY.toString(), GameCommand2.USER_UNREADY.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.USER_CONTINUE.toString(), GameCommand2.USER_CONTINUE.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.NEW_PLAYER_WHEN_WAITING.toString(), GameCommand2.NEW_PLAYER_WHEN_WAITING.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.PLAYER_EXIT.toString(), GameCommand2.PLAYER_EXIT.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.START_COUNTDOWN.toString(), GameCommand2.START_COUNTDOWN.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.CANCEL_START.toString(), GameCommand2.CANCEL_START.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.PUBLIC_MESSAGE.toString(), GameCommand2.PUBLIC_MESSAGE.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.MESSAGES.toString(), GameCommand2.MESSAGES.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.MESSAGE_DELETE.toString(), GameCommand2.MESSAGE_DELETE.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.MESSAGE_NEW.toString(), GameCommand2.MESSAGE_NEW.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.MESSAGE_SEEN.toString(), GameCommand2.MESSAGE_SEEN.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.MESSAGE_SEND.toString(), GameCommand2.MESSAGE_SEND.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.Z_IAP_GOOGLE.toString(), GameCommand2.Z_IAP_GOOGLE.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.PUSH_CHAT_MESSAGES.toString(), GameCommand2.PUSH_CHAT_MESSAGES.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.PUSH_DAILY_GIFT.toString(), GameCommand2.PUSH_DAILY_GIFT.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.ROOM_LEAVE_OK.toString(), GameCommand2.ROOM_LEAVE_OK.getId(), new SingleResponseHandler(service));
        registry.register(GameCommand2.ROOM_LEAVE_CANCEL.toString(), GameCommand2.ROOM_LEAVE_CANCEL.getId(), new SingleResponseHandler(service));
        // LR_CANCEL_CARD reuses the ProfileHandler class that CO_CARD is registered with above.
        registry.register(GameCommand2.LR_CANCEL_CARD.toString(), GameCommand2.LR_CANCEL_CARD.getId(), new ProfileHandler(service));
        registry.register(GameCommand2.PUSH_FREECOIN_INFO.toString(), GameCommand2.PUSH_FREECOIN_INFO.getId(), new FreecoinConfigHandler(locator.get(PlayerSession.class), service));
        // A packet carrying GAME_CONFIG's id thus ends in GameConfigHandler.parse, which stores
        // the decoded GameConfig in the session and returns one event.
        registry.register(GameCommand2.GAME_CONFIG.toString(), GameCommand2.GAME_CONFIG.getId(), new GameConfigHandler(locator.get(PlayerSession.class), service));
    }
}
