package game.table2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.cardtable.view.TablePanel;
import game.cards.codec.CodecRegistry;
import game.cards.logic.Comparators;
import game.core.graphics.card.CardActor;
import server.Table;
import server.TienLenTable;
import sfs2x.client.core.Frames;

/**
 * A Tien len table from the start, through its own widgets: join an empty table from the table
 * list, invite a player to an empty seat, start, play a card and pass until the round ends,
 * continue, chat, leave back to the table list; at a table that a stand-in player owns, ready
 * starts the round. The stand-in's players answer each move.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TienLenTableTest {
    static final int TABLE = GameType.TLMN.getId() * 100 + 2;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(TienLenTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_anInvitedPlayerSitsAndTheOwnerStartsTheRound() {
        game.playNow();
        game.chooseGame(GameType.TLMN);
        game.joinTable(TABLE);
        assertEquals("game.tlmn", game.stateName());
        assertEquals(Integer.valueOf(TABLE), game.waitForRequest("jr", 1).params.g("r"));

        game.waitForNextRequest("iv", () -> game.click(game.withListener("game.table2.InviteClickListener")));
        game.waitForText("Minh");
        game.waitForNextRequest("st", () -> game.click(game.withListener("game.table2.CooldownClickListener")));
        game.waitFor("13 cards in hand", () -> hand().size() == TienLenTable.HAND);
        assertEquals(table().state(), Table.PLAYING);
    }

    @Test
    public void b_playsAndPassesUntilTheRoundEnds() {
        TienLenTable table = table();
        Table.Seat me = game.session().seat;
        int plays = 0;
        while (table.state() == Table.PLAYING) {
            game.waitFor("my turn or the round's end", () -> table.state() != Table.PLAYING || table.turn() == me);
            if (table.state() != Table.PLAYING) {
                break;
            }
            if (table.tableCards() == null) {
                // leading: the lowest card in hand
                Card lowest = Collections.min(hand().keySet(), Comparators.HAND_COMPARATOR);
                int before = game.server.received("tc").size();
                game.click(hand().get(lowest));
                game.clickEnabled("Đánh");
                Frames.Frame play = game.waitForRequest("tc", before + 1);
                assertEquals(CodecRegistry.getTextCodec().encode(Collections.singletonList(lowest)), play.params.i("c"));
                game.waitFor("the card leaves the hand", () -> !hand().containsKey(lowest));
                plays++;
            } else {
                int before = game.server.received("gu").size();
                game.clickEnabled("Thôi");
                game.waitForRequest("gu", before + 1);
            }
        }
        assertTrue("I led at least once", plays > 0);
        assertEquals(Table.ENDED, table.state());
        assertNotNull("the round's winner is in the jackpot history", game.server.tables().winners(1).get(0).getName());
        game.button("Chơi tiếp");
    }

    @Test
    public void c_continueWaitsForTheNextRoundChatReachesTheTableAndLeaveGoesBackToTheTableList() {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.waitFor("the table waits again", () -> table().state() == Table.WAITING);

        game.click(game.withListener("game.table2.PlayNowClickListener"));
        Frames.Frame chat = game.waitForNextRequest("pm", () -> game.click("Chào cả nhà"));
        assertEquals("Chào cả nhà", chat.params.i("m"));
        game.waitForText(game.session().account.userName + ":");

        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.table2.BackClickListener")));
        game.waitForState("ST");
        assertEquals(null, game.session().table);
    }

    @Test
    public void d_atAStandInsTableReadyStartsTheRound() {
        int table = GameType.TLMN.getId() * 100 + 3;
        game.joinTable(table);
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitFor("13 cards in hand", () -> hand().size() == TienLenTable.HAND);
        assertTrue(game.server.tables().find(table, 1).owner().isStandIn());
    }

    private TienLenTable table() {
        return (TienLenTable) game.server.tables().find(TABLE, 1);
    }

    /** The cards shown in the player's own seat, each with its actor. */
    private Map<Card, Actor> hand() {
        return game.onRender(() -> {
            TablePanel panel = (TablePanel) game.find(actor -> actor instanceof TablePanel);
            Map<Card, Actor> cards = new HashMap<>();
            for (Actor card : ((Group) GameDriver.field(panel, "cardGroup")).getChildren()) {
                cards.put(((CardActor) card).getCard(), card);
            }
            return cards;
        });
    }
}
