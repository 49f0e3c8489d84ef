/*
 * Checks that TlCommandParser turns a restart message into a single RankingEvent whose list holds
 * one PlayerData per player, in message order. The two players cover two shapes: one with an id
 * set through setFacebookId and chips only, and one with money, chips, an avatar and an account
 * id.
 */
package game.app.net.codec.tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.room.net.RankingEvent;
import io.b.o;
import io.b.r;

public class TlCommandParserTest {

    @Test
    public void restartGivesThePlayersOfTheNewRound() {
        PlayerMessage fb = new PlayerMessage();
        fb.setName("an");
        fb.setSeat(1);
        fb.setChips(500L);
        fb.setFacebookId("42");
        fb.setAvatar("ignored.png");
        fb.setReady(true);
        PlayerMessage plain = new PlayerMessage();
        plain.setName("binh");
        plain.setSeat(3);
        plain.setMoney(900L);
        plain.setChips(100L);
        plain.setAvatar("b.png");
        plain.setAccountId(7);
        RestartMessage msg = new RestartMessage();
        msg.setPlayers(Arrays.asList(fb, plain));
        byte[] bytes = r.a(msg, RestartMessage.getSchema(), o.a(512));

        List<GameEvent> events = new TlCommandParser().parse(GameCommand2.TL_RESTART.getId(), bytes);

        assertEquals(1, events.size());
        List<PlayerData> players = ((RankingEvent) events.get(0)).getRanking();
        assertEquals(2, players.size());
        PlayerData first = players.get(0);
        assertEquals("an", first.getName());
        assertEquals(Integer.valueOf(1), first.getSeat());
        // The first player set only chips, 500, and its money reads 500; the second set money 900
        // and chips 100, and its money reads 900.
        assertEquals(Long.valueOf(500L), first.getMoney());
        // With setFacebookId given, the avatar becomes a picture address built from that id, and
        // the avatar set on the message, ignored.png, is dropped.
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", first.getAvatar());
        assertTrue(first.isReady());
        PlayerData second = players.get(1);
        assertEquals(Long.valueOf(900L), second.getMoney());
        assertEquals("b.png", second.getAvatar());
        // The account id 7 set on the message comes back as the user id.
        assertEquals(Integer.valueOf(7), second.getUserId());
        // The second player never set ready, so getReady gives null, not false; the first set it,
        // and isReady is true.
        assertEquals(null, second.getReady());
    }
}
