// Stand-in for the game server's lobby (no part of this product): joining and leaving a game's table list.
package server;

import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.proto.ChatEntryData;
import game.app.proto.RoomCodec;
import game.app.proto.UserCodec;
import sfs2x.client.core.Frames;

/**
 * Selecting a game ("sg", its type id under "g") joins that game's lobby and sends its table list;
 * a refresh ("f5") sends the list again; unselecting ("ug") leaves the lobby. The list is made
 * from the game type: six tables a currency, the stakes rising with the table number. Joining a
 * table ("jr": table "r", currency "t") or playing now ("pl": currency "t"; "pls": stake index
 * "i") answers the joined room's settings ("rj") and seats the player at the game's {@link Table}.
 */
final class LobbyModule implements GameModule {
    static final int TABLES = 6, SEATS = 4;
    /** The currency ids of CoinKind. */
    static final int GOLD = 1, COIN = 2;
    /** The gold stakes of the client's bet levels by stake index (BetDialogLauncher.betIndexByAmount). */
    static final long[] STAKES = {1L, 100L, 500L, 1000L, 2000L, 5000L, 10000L, 20000L, 50000L, 100000L, 10L};

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        handlers.put(GameCommand.Z_GAME_SELECT_CMD.getCode(), LobbyModule::selectGame);
        handlers.put(GameCommand.Z_REFRESH_ROOMS_CMD.getCode(), LobbyModule::refreshRooms);
        handlers.put(GameCommand.Z_GAME_UNSELECT_CMD.getCode(), LobbyModule::unselectGame);
        handlers.put(GameCommand.Z_JOIN_ROOM_CMD.getCode(), LobbyModule::joinRoom);
        handlers.put(GameCommand.Z_PLAY_NOW_CMD.getCode(), LobbyModule::playNow);
        handlers.put(GameCommand.Z_PLAY_NOW_STAKES_CMD.getCode(), LobbyModule::playNow);
    }

    static void joinRoom(Session session, Frames.Frame request) throws IOException {
        Integer table = request.params == null ? null : request.params.getInt("r");
        Byte currency = request.params == null ? null : request.params.getByte("t");
        join(session, table == null ? session.gameType * 100 + 1 : table, currency == null ? GOLD : currency);
    }

    /**
     * Seats the player at the first table of the selected game or, given a stake index, at a gold
     * table of that stake: the listed one, or one numbered past the list.
     */
    static void playNow(Session session, Frames.Frame request) throws IOException {
        Byte currency = request.params == null ? null : request.params.getByte("t");
        Byte stake = request.params == null ? null : request.params.getByte("i");
        if (stake != null) {
            long bet = STAKES[stake];
            int number = bet % 1000L == 0 && bet / 1000L <= TABLES ? (int) (bet / 1000L) : TABLES + 1 + stake;
            join(session, session.gameType * 100 + number, GOLD, bet);
            return;
        }
        join(session, session.gameType * 100 + 1, currency == null ? GOLD : currency);
    }

    /**
     * Answers the joined room's settings; its owner id is the game type, which the table list
     * compares to open the game's table screen. Then the player sits at the game's table, which
     * sends the game's room state.
     */
    static void join(Session session, int table, int currency) throws IOException {
        join(session, table, currency, (currency == COIN ? 100L : 1000L) * (table % 100));
    }

    static void join(Session session, int table, int currency, long bet) throws IOException {
        if (session.table != null) {
            session.table.disconnect(session);
        }
        UserCodec room = new UserCodec();
        room.setRoomId(table);
        room.setOwnerId(session.gameType);
        room.setMaxPlayers(SEATS);
        room.setMinPlayers(2);
        room.setCoinKind(currency);
        room.setBet(bet);
        session.send(GameCommand2.ROOM_JOIN.getCode(), "m", Messages.bytes(room, room.schema()));
        Table open = session.tables().open(session.gameType, table, currency, bet);
        if (open != null) {
            open.join(session);
        }
    }

    static void selectGame(Session session, Frames.Frame request) throws IOException {
        Byte game = request.params == null ? null : request.params.getByte("g");
        session.gameType = game == null ? -1 : game.intValue();
        session.send(GameCommand2.LOBBY_JOIN.getCode(), new SFSObject());
        sendRooms(session);
    }

    static void refreshRooms(Session session, Frames.Frame request) throws IOException {
        if (session.gameType >= 0) {
            sendRooms(session);
        }
    }

    static void unselectGame(Session session, Frames.Frame request) throws IOException {
        session.gameType = -1;
        session.send(GameCommand2.LOBBY_LEAVE.getCode(), new SFSObject());
    }

    /** The table list: a flag byte 1 (both lists kept), then the room message. */
    static void sendRooms(Session session) throws IOException {
        RoomCodec rooms = new RoomCodec();
        rooms.setGoldEntries(tables(session.gameType, 1000L));
        rooms.setCoinEntries(tables(session.gameType, 100L));
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(1);
        payload.write(Messages.bytes(rooms, RoomCodec.schema()));
        session.send(GameCommand2.ROOMS_CMD.getCode(), "c", payload.toByteArray());
    }

    static List<ChatEntryData> tables(int gameType, long baseBet) {
        List<ChatEntryData> tables = new ArrayList<>();
        for (int number = 1; number <= TABLES; number++) {
            ChatEntryData table = new ChatEntryData();
            table.setTableNumber(gameType * 100 + number);
            table.setBet(baseBet * number);
            int players = (number + gameType) % SEATS;
            table.setPlayerCount(players);
            table.setMaxPlayers(SEATS);
            table.setPlaying(Boolean.valueOf(players >= 2));
            tables.add(table);
        }
        return tables;
    }
}
