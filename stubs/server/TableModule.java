// Stand-in for the game server (no part of this product): the tables' quick chat messages and the jackpot history.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.GameType;
import game.app.proto.message.table.ChatMessagesCodec;
import game.app.proto.message.table.RoomEntryData;
import game.proto.model.jar.JarHistories;
import sfs2x.client.core.Frames;

/**
 * After a login, each game's quick chat messages (PUSH_CHAT_MESSAGES), which the tables' chat
 * panel offers; the jackpot history ("jh", the number of entries under ""): the round winners
 * that the tables recorded, newest first, under "". The other table commands go to the client's
 * {@link Table}.
 */
final class TableModule implements GameModule {
    static final List<String> QUICK_MESSAGES = Arrays.asList("Chào cả nhà", "Nhanh lên nào", "Hay quá", "Chơi tiếp nhé");

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        handlers.put(GameCommand.JAR_HISTORIES.getCode(), TableModule::jackpotHistory);
    }

    @Override
    public void loggedIn(Session session) throws IOException {
        List<RoomEntryData> games = new ArrayList<>();
        for (GameType type : GameType.values()) {
            RoomEntryData game = new RoomEntryData();
            game.setGameId(type.getId());
            game.setQuickMessages(new ArrayList<>(QUICK_MESSAGES));
            games.add(game);
        }
        ChatMessagesCodec messages = new ChatMessagesCodec();
        messages.setMessages(games);
        session.send(GameCommand2.PUSH_CHAT_MESSAGES.getCode(), "m", Messages.bytes(messages, ChatMessagesCodec.schema()));
    }

    static void jackpotHistory(Session session, Frames.Frame request) throws IOException {
        Integer count = request.params == null ? null : request.params.getInt("");
        JarHistories histories = new JarHistories();
        histories.setHistories(session.tables().winners(count == null ? 0 : count));
        session.send(GameCommand2.JAR_HISTORIES.getCode(), "", Messages.bytes(histories, histories.schema()));
    }
}
