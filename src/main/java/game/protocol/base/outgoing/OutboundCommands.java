/*
 * Lists the requests the client can send to the game server: lobby and room moves, bets,
 * messaging, purchases and transfers. Callers depend on this contract rather than on the
 * SmartFox-backed implementation.
 */
package game.protocol.base.outgoing;

import game.app.core.CoinKind;
import game.app.core.GameType;
import game.cashout.ChipTransferRequest;

public interface OutboundCommands {
    void changePassword(String oldPassword, String newPassword);

    void deleteMessage(int messageId);

    void freecoinLike(String payload);

    void freecoinRateApp();

    void freecoinShare(String payload);

    void giftCode(String code);

    void iapApple(String receipt);

    void iapGoogle(String signature, String receipt, int amount);

    void joinRoom(ChipTransferRequest moneyTransferRequest);

    void joinTx();

    void leaveRoom();

    void leaveTx();

    void luckyCancelCard(String cardCode);

    void markMessageSeen(int messageId);

    /**
     * Both bet methods take two ints, which SfsCommandSender packs into one long before sending.
     */
    void placeBetTai(int high, int low);

    void placeBetXiu(int high, int low);

    void playNow(CoinKind coinKind);

    void playNowStakes(int gameTypeId);

    void refreshRooms();

    /**
     * Integer rather than int, so callers can pass null; SfsCommandSender then sends the request
     * with no count.
     */
    void requestJarHistories(Integer votes);

    void requestLogs(Integer logsCount);

    void requestScoreboard();

    void selectGame(GameType gameType);

    void sendCoCard(int cardId, int cardValue);

    void sendNoop();

    void sendPublicMessage(String text);

    void topupCard(String provider, String value, String code, int type);

    void transferGold(String guid, int amount, String message);

    void unselectGame();
}
