// Stand-in for the game server (no part of this product): the open tables of every game, and the registry of each game's table.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import game.app.core.GameType;
import game.proto.model.jar.JarHistory;

/**
 * The tables open now, one per table number and currency, each made on the first join by the
 * factory entered for its game type; and the round winners that the tables recorded, which the
 * jackpot history answers with. A game adds itself with one line in {@link #FACTORIES}.
 */
public final class Tables {

    /** Makes a game's table; a game's table class offers this as its constructor. */
    public interface Factory {
        Table create(Tables tables, int gameType, int number, int currency, long bet);
    }

    /** Each game's table by its game type id (GameType). */
    static final Map<Integer, Factory> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put(GameType.TLMN.getId(), TienLenTable::new);
        FACTORIES.put(GameType.TLDL.getId(), TienLenTable::new);
        FACTORIES.put(GameType.OE.getId(), OddEvenTable::new);
        FACTORIES.put(GameType.PHOM.getId(), PhomTable::new);
        FACTORIES.put(GameType.MAU_BINH.getId(), MauBinhTable::new);
        FACTORIES.put(GameType.LIENG.getId(), LiengTable::new);
        FACTORIES.put(GameType.BACAY.getId(), BacayTable::new);
        FACTORIES.put(GameType.SAM.getId(), SamTable::new);
    }

    private final Map<String, Table> open = new HashMap<>();
    private final List<JarHistory> winners = new ArrayList<>();

    /** The open table of that number and currency, made when there is none; null for a game with no table. */
    synchronized Table open(int gameType, int number, int currency, long bet) {
        String key = number + "/" + currency;
        Table table = open.get(key);
        if (table == null) {
            Factory factory = FACTORIES.get(gameType);
            if (factory == null) {
                return null;
            }
            table = factory.create(this, gameType, number, currency, bet);
            open.put(key, table);
        }
        return table;
    }

    /** Called by a table that its last player left: the next join opens a fresh one. */
    synchronized void close(Table table) {
        open.values().remove(table);
    }

    /** The table open at that number and currency, or null. */
    public synchronized Table find(int number, int currency) {
        return open.get(number + "/" + currency);
    }

    /** Records a round's winner for the jackpot history. */
    public synchronized void recordWin(int gameType, String name, long stake, long win, long pot) {
        JarHistory record = new JarHistory();
        record.setId(winners.size() + 1);
        record.setName(name);
        record.setStakes((int) stake);
        record.setWin((int) win);
        record.setJar((int) pot);
        record.setGame(gameType);
        record.setTimestamp(System.currentTimeMillis());
        winners.add(record);
    }

    /** The last winners recorded, newest first, at most count (all when count is not positive). */
    public synchronized List<JarHistory> winners(int count) {
        List<JarHistory> last = new ArrayList<>(winners);
        Collections.reverse(last);
        return count > 0 && last.size() > count ? new ArrayList<>(last.subList(0, count)) : last;
    }
}
