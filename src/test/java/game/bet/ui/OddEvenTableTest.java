package game.bet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.GameType;
import game.clock.hud.ClockActionPanel;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.GameState;
import server.OddEvenTable;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * An odd/even table from the start, through its own widgets, at a table that a stand-in player
 * owns (base bet 2.000): "Sẵn sàng" (the seat panel's undoButton, sent as undoBet: ready) starts
 * the round; a chip size, a bet on each of the six areas and the bet panel's reset; a tap on an
 * area once the betting closed sends nothing; continue, then become the banker from the board's
 * banner; as the banker cover every bet ("Cái Cân", the panel's confirmButton) and, a round
 * later, sell the odd side; quit the banker's seat from the board's other banner; continue, then
 * ready and take it back with "Bỏ Sẵn sàng" (the clearButton; the owner held from starting). The
 * test has the stand-in close the betting once it is done betting (its clock would after 15 s).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OddEvenTableTest {
    /**
     * Table id: the game type's id times 100, plus 2.
     */
    static final int TABLE = GameType.OE.getId() * 100 + 2;
    /**
     * Static because JUnit makes a new instance for each test: a_ records the balance, and c_ and
     * d_ check against it.
     */
    private static long goldAtTheStart;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // One driver is shared by every test, so the joined table and the session carry over. The
        // tests only work in name order (a_ to j_), each starting where the last one stopped.
        game = GameDriver.shared(OddEvenTableTest.class);
    }

    @AfterClass
    public static void stop() {
        // Runs once, after the last test, because the driver is shared.
        GameDriver.stopShared();
    }

    @Test
    public void a_theUndoButtonSendsReadyAndTheBettingOpens() {
        game.playNow();
        game.chooseGame(GameType.OE);
        game.joinTable(TABLE);
        assertEquals("game.xd", game.stateName());
        goldAtTheStart = game.session().account.gold;

        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        // Only waits for the bet panel to show; the chip it returns is not used.
        chip("2.000");
        assertEquals(GameState.BET, table().phase());
        // Either side, because the other player's pick is not fixed.
        game.waitFor("the stand-in player's bet shows on even or odd", () ->
                "2.000".equals(label(board -> board.evenTotal)) || "2.000".equals(label(board -> board.oddTotal)));
    }

    @Test
    public void b_theChosenChipIsTheBet() {
        game.click(chip("10.000"));
        Frames.Frame bet = game.waitForNextRequest("5a", () -> game.click(area("EvenListener")));
        // The 10.000 chip goes out as index X5 in the header's low bits.
        assertEquals(header(BetType2.EVEN, Bet2.X5), bet.params.getByte(""));
        game.waitFor("my bet on even shows", () -> "10.000".equals(label(board -> board.evenBet)));
        assertEquals(10_000L, table().stake(me(), BetType2.EVEN));
    }

    @Test
    public void c_eachAreaTakesABet() {
        // The 2.000 chip is X1. Even already holds 10.000 from b_, so it ends at 12.000.
        game.click(chip("2.000"));
        String[] listeners = {"EvenListener", "OddListener", "AllRedListener", "AllWhiteListener", "ThreeRedListener", "ThreeWhiteListener"};
        BetType2[] areas = {BetType2.EVEN, BetType2.ODD, BetType2.ALL_RED, BetType2.ALL_WHITE, BetType2.THREE_RED, BetType2.THREE_WHITE};
        for (int i = 0; i < areas.length; i++) {
            String listener = listeners[i];
            Frames.Frame bet = game.waitForNextRequest("5a", () -> game.click(area(listener)));
            assertEquals(listener, header(areas[i], Bet2.X1), bet.params.getByte(""));
        }
        game.waitFor("my bets show on every area", () -> "12.000".equals(label(board -> board.evenBet))
                && "2.000".equals(label(board -> board.oddBet)) && "2.000".equals(label(board -> board.allRedBet))
                && "2.000".equals(label(board -> board.allWhiteBet)) && "2.000".equals(label(board -> board.threeRedBet))
                && "2.000".equals(label(board -> board.threeWhiteBet)));
        assertEquals(2_000L, table().stake(me(), BetType2.THREE_WHITE));
        // 10.000 on even plus 6 × 2.000 = 22.000 taken from the balance.
        assertEquals(goldAtTheStart - 22_000L, game.session().account.gold);
    }

    @Test
    public void d_resetTakesMyBetsBack() {
        game.waitForNextRequest("5b", () -> game.clickEnabled("Đặt lại"));
        game.waitFor("my bets are gone from the board", () -> "0".equals(label(board -> board.evenBet))
                && "0".equals(label(board -> board.oddBet)) && "0".equals(label(board -> board.allRedBet))
                && "0".equals(label(board -> board.allWhiteBet)) && "0".equals(label(board -> board.threeRedBet))
                && "0".equals(label(board -> board.threeWhiteBet)));
        assertEquals(0L, table().stake(me(), BetType2.EVEN));
        // The reset returns all 22.000, so the balance is back to what a_ recorded.
        assertEquals(goldAtTheStart, game.session().account.gold);
    }

    @Test
    public void e_aBetAfterTheBettingClosedSendsNothing() throws Exception {
        table().closeBets();
        game.waitFor("the board closes the betting", () -> game.onRender(() -> board().betsClosed));
        // Counted before the click, so any bet the click sent would show as one more.
        int bets = game.server.received("5a").size();
        game.click(area("EvenListener"));
        // Waiting for the result gives a stray bet time to reach the server before the count is
        // compared.
        game.waitFor("the coins show the result", () -> game.onRender(() -> board().coinGroup.isVisible()));
        assertEquals(bets, game.server.received("5a").size());
        assertEquals("0", label(board -> board.evenBet));
    }

    @Test
    public void f_theBannerMakesMeTheBanker() {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitForNextRequest("5h", () -> game.click(game.withListener("game.bet.ui.HideShuffleBannerListener")));
        game.waitForText("Chuyển Cái cho người chơi " + game.session().account.userName);
        game.waitFor("my seat shows the banker's mark", () -> game.onRender(() -> panel().isMaster()));
        assertSame(me(), table().master());
    }

    @Test
    public void g_theConfirmButtonCoversEveryBetAsTheBanker() throws Exception {
        game.waitFor("the betting is open", () -> table().phase() == GameState.BET);
        // The betting is closed before the banker's button is clicked.
        table().closeBets();
        game.waitForNextRequest("5g", () -> game.clickEnabled("Cái Cân"));
        game.waitFor("the all-in sign shows", () -> game.onRender(() -> board().topSign.isVisible()));
    }

    @Test
    public void h_asTheBankerSellingOddGivesTheOddBetsBack() throws Exception {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitFor("the betting is open", () -> table().phase() == GameState.BET);
        table().closeBets();
        game.waitForNextRequest("5e", () -> game.clickEnabled("Bán Lẻ"));
        game.waitFor("the odd side is sold and empty", () -> game.onRender(() -> board().rightSign.isVisible())
                && "0".equals(label(board -> board.oddTotal)));
        // Empty seats are null.
        for (Table.Seat seat : table().seats()) {
            if (seat != null) {
                assertEquals(0L, table().stake(seat, BetType2.ODD));
            }
        }
    }

    @Test
    public void i_theOtherBannerQuitsTheBanker() {
        // The banner is only clicked once the round has ended.
        game.waitFor("the round ends", () -> table().state() == Table.ENDED);
        game.waitForNextRequest("5n", () -> game.click(game.withListener("game.bet.ui.HideDealBannerListener")));
        game.waitForText("Bạn đã đăng ký huỷ làm cái thành công");
        game.waitFor("the banker's mark is gone", () -> !game.onRender(() -> panel().isMaster()));
        assertNull(table().master());
    }

    @Test
    public void j_afterTheRoundReadyCanBeTakenBack() {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.readyThenUnready(table(), "Bỏ Sẵn sàng");
    }

    private OddEvenTable table() {
        return (OddEvenTable) game.server.tables().find(TABLE, 1);
    }

    private Table.Seat me() {
        return game.session().seat;
    }

    private BetBoard board() {
        return (BetBoard) game.find(actor -> actor instanceof BetBoard);
    }

    private ClockActionPanel panel() {
        return (ClockActionPanel) game.find(actor -> actor instanceof ClockActionPanel);
    }

    /** A label of the board, read on the render thread. */
    private String label(Function<BetBoard, Label> which) {
        // Read on the render thread so the read never overlaps the UI changing the label.
        return game.onRender(() -> which.apply(board()).getText().toString());
    }

    /** The bet panel's chip of that amount, once the panel shows. */
    private Actor chip(String amount) {
        // CheckBox.getText returns a CharSequence, so contentEquals is used rather than equals.
        return game.waitForActor("the chip " + amount, actor -> actor instanceof CheckBox
                && amount.contentEquals(((CheckBox) actor).getText()));
    }

    /** The board's bet area whose listener is that class of this package. */
    private Actor area(String listener) {
        return game.withListener("game.bet.ui." + listener);
    }

    /** The bet header byte that the client sends: the area in the high four bits, the chip in the low. */
    private static Byte header(BetType2 area, Bet2 chip) {
        // Shift binds tighter than or. For example, area id 1 with chip index 5 gives 0x15 = 21. A
        // chip index of 16 or more would spill into the area bits.
        return (byte) (area.getId() << 4 | chip.getIndex());
    }
}
