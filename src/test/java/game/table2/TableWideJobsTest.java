/*
 * Drives the client against a server whose tables the test reads and changes directly, all through
 * one shared GameDriver. Each test picks up the screen, session and seat that the previous one
 * left, so the NAME_ASCENDING order makes the letter prefixes run as one session. @Before only
 * fetches the shared driver and @AfterClass stops it once, so a step that fails leaves the later
 * ones on an unexpected screen. Server-side seat fields are changed under the table's lock while
 * the screen is driven by clicks and waits for text.
 */
package game.table2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.GameType;
import game.cardtable.view.TablePanel;
import game.result.ui.ActionButton;
import game.result.ui.PlayerListPanel;
import server.Session;
import server.Table;
import server.TienLenTable;

/**
 * The jobs that every table shares, played once at a Tien len table that a stand-in player owns,
 * from the start through the table's own widgets: the player profile popup, chat sent and
 * answered, the jackpot history, ready and unready, the not-enough-gold dialog, leave back to the
 * table list, ready starting the round, and reconnect after the connection drops. Invite, start
 * and continue are played at the player's own table in {@link TienLenTableTest}.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableWideJobsTest {
    /**
     * The game type's id times 100, plus 3; TienLenTableTest uses plus 2, so the two classes play
     * at different tables.
     */
    static final int TABLE = GameType.TLMN.getId() * 100 + 3;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(TableWideJobsTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_tappingAnOccupiedSeatShowsThePlayersProfile() {
        // Only this first step reaches the table through play now, game choice and join; the steps
        // after it assume the player is still seated.
        game.playNow();
        game.chooseGame(GameType.TLMN);
        game.joinTable(TABLE);
        game.click(seatOf("Minh"));
        game.waitForText("THÔNG TIN CÁ NHÂN");
        // Climbs from the title label to its enclosing Window so that the name is looked for
        // inside the popup, not anywhere on the stage.
        assertTrue("the popup names the player", game.onRender(() -> {
            Actor popup = game.find(actor -> actor instanceof Label && "THÔNG TIN CÁ NHÂN".contentEquals(((Label) actor).getText()));
            while (!(popup instanceof Window)) {
                popup = popup.getParent();
            }
            return game.texts(popup).contains("Minh");
        }));
        game.closePopups(300L);
    }

    @Test
    public void b_aChatMessageReachesTheTableAndAStandInAnswers() {
        // The actor with this listener opens the panel that later closes as a PlayerListPanel.
        game.click(game.withListener("game.table2.PlayNowClickListener"));
        game.forgetTexts();
        // Clicking the canned phrase sends a "pm" request whose "m" parameter carries the phrase
        // itself.
        assertEquals("Chào cả nhà", game.waitForNextRequest("pm", () -> game.click("Chào cả nhà")).params.getUtfString("m"));
        game.waitForText(game.session().account.userName + ":");
        game.waitForText("Minh:");
        // a touch on the table closes the panel
        game.click(game.waitForActor("the table's background", actor -> actor instanceof Image
                && actor.getWidth() == actor.getStage().getWidth() && actor.getHeight() == actor.getStage().getHeight()));
        // Success is that no PlayerListPanel is left on the stage.
        game.waitFor("the chat panel closes", () -> game.find(actor -> actor instanceof PlayerListPanel) == null);
    }

    @Test
    public void c_theJackpotControlShowsItsHistory() {
        // The click must send a "jh" request before the jackpot history title is awaited.
        game.waitForNextRequest("jh", () -> game.click(game.withListener("game.table2.ReadyClickListener")));
        game.waitForText("HŨ GAME BÀI");
        game.closePopups(300L);
    }

    @Test
    public void d_readyThenUnready() {
        game.readyThenUnready(table(), "Bỏ sẵn sàng");
    }

    @Test
    public void e_readyWithoutEnoughGoldOffersTheGoldDialog() {
        // The seat's money is saved and zeroed under the table's lock, so that ready is refused
        // for lack of gold.
        Table table = table();
        Table.Seat me = game.session().seat;
        long money;
        synchronized (table) {
            money = me.money;
            me.money = 0L;
        }
        // The ready request is still sent; the refusal comes back as the not-enough-gold message.
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitForText("Bạn không đủ Vàng để chơi tiếp");
        game.click(game.button("Đồng ý"));
        game.waitForText("NẠP VÀNG");
        game.closePopups(300L);
        // The money is restored because step g needs this seat to be able to ready and start a
        // round.
        synchronized (table) {
            me.money = money;
        }
        // After the refusal the seat stays unready.
        assertFalse(me.ready);
    }

    @Test
    public void f_leaveGoesBackToTheTableList() {
        game.click(game.withListener("game.table2.PlayNowClickListener"));
        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.table2.BackClickListener")));
        // Leaving must clear the session's table and take the chat panel off the stage.
        game.waitForState("ST");
        assertNull(game.session().table);
        assertNull("the chat panel left with the table", game.find(actor -> actor instanceof PlayerListPanel));
    }

    @Test
    public void g_atAStandInsTableReadyStartsTheRound() {
        // The previous step left the table, so this one joins it again.
        game.joinTable(TABLE);
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        // The own hand is counted through the TablePanel's cardGroup field, read on the render
        // thread, until it holds TienLenTable.HAND cards.
        game.waitFor("my hand is dealt", () -> game.onRender(() -> ((Group) GameDriver.field(
                game.find(actor -> actor instanceof TablePanel), "cardGroup")).getChildren().size) == TienLenTable.HAND);
        assertEquals(Table.PLAYING, table().state());
    }

    @Test
    public void h_afterTheConnectionDropsTheGameReconnectsAndLogsInAgain() {
        // The dropped session is kept so that the new one can be told apart by identity.
        Session dropped = game.session();
        dropped.drop();
        game.waitForText("Bạn bị mất kết nối");
        game.click(game.button("Đồng ý"));
        game.waitFor("logged in again on a new connection", () -> game.session() != dropped && game.session().account != null);
        // The new session must log back in to the same account.
        assertEquals(dropped.account.userId, game.session().account.userId);
        game.waitForState("SG");
        // Pumping for 500 ms gives a duplicate login time to happen, so that a count of 1 shows
        // there was none.
        GameDriver.pump(500);
        assertEquals("one login on the new connection", 1, game.session().logins);
    }

    private Table table() {
        return game.server.tables().find(TABLE, 1);
    }

    /** The seat's avatar whose name label reads that name. */
    private Actor seatOf(String name) {
        // An occupied seat is an ActionButton whose texts include the player's name.
        return game.waitForActor("the seat of " + name, actor -> actor instanceof ActionButton && game.texts(actor).contains(name));
    }
}
