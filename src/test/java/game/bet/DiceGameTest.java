/*
 * The tests form one session in a fixed order: MethodSorters.NAME_ASCENDING runs them by name, so
 * a_, ab_ (the underscore sorts before b), b_ and on to i_, each starting from the screen and
 * server state the previous one left in the shared GameDriver. Widgets are found by the class name
 * of their listener and clicked; the test then waits for the request the client sends, named by a
 * short command, or for a text or value on screen. The server's TaiXiuModule is read directly for
 * the round, the dice sum and the scoreboard that the screen must match.
 */
package game.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import server.Accounts;
import server.TaiXiuModule;
import sfs2x.client.core.Frames;

/**
 * The dice mini-game from the start, over the home screen, through its own widgets: the floating
 * token opens it, the own history with no bet yet opens twice, a side is picked, the amount keys
 * fill the field, a bet with no amount and one over the balance are refused, a bet is taken and
 * settled when the dice roll, the past results and the own history are shown, the rules, and the
 * close button leaves the game.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DiceGameTest {
    /**
     * Read from the server in a_ and checked again in e_ and g_; static because JUnit creates a
     * new test instance for each method.
     */
    private static int round;
    /**
     * Set in e_ when the bet is placed and read back in g_.
     */
    private static long stake;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // shared gives the same driver to every test of this class, so the app and server keep
        // their state between tests until stopShared.
        game = GameDriver.shared(DiceGameTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_theTokenOpensThePanelOverTheHomeScreen() {
        game.playNow();
        // the rounds end when the test rolls the dice, and the result stays until the test ends
        dice().setTimes(120, 120);
        // Clicking the token must send "j" to join; the round is read from the server only after
        // that, so it is the one the panel shows.
        game.waitForNextRequest("j", () -> game.click(game.withListener("game.ui.hud.TokenDragListener")));
        round = dice().round();
        game.withText("#" + round);
        game.withText("Đặt Tài");
        assertEquals("SG", game.stateName());
        // The server must also count this session as joined.
        assertTrue(dice().joined(game.session()));
    }

    @Test
    public void ab_anEmptyOwnHistoryOpensAgain() {
        // Twice, so that reopening the history after closing it once is covered as well.
        for (int time = 0; time < 2; time++) {
            game.waitForNextRequest("o", () -> game.click(game.withListener("game.bet.ConfirmSelectionListener")));
            game.withText("LỊCH SỬ TÀI XỈU");
            closeDialog(HistoryDialog.class);
        }
    }

    @Test
    public void b_pickingASideShowsItsAmountField() {
        game.click("Đặt Tài");
        // Picking tai shows its amount field, starting at 0.
        game.waitFor("the tai amount field shows 0", () -> "0".equals(amount()));
        game.button("+1K");
        // Only the picked side's field is shown; the xiu field stays hidden.
        assertFalse(game.onRender(() -> panel().xiuAmountField.isVisible()));
    }

    @Test
    public void c_theAmountKeysFillTheField() {
        game.click(game.button("Số khác"));
        // The keys build the amount step by step: 2, a zero gives 20, thousands gives 20.000,
        // doubling 40.000, adding 5000 gives 45.000, and reset returns 0, the amount d_ starts
        // from.
        key("game.bet.AddAmountListener", 2, "2");
        key("game.bet.AppendZeroListener", 0, "20");
        key("game.bet.AppendThousandsListener", 0, "20.000");
        game.click(game.button("Chọn nhanh"));
        key("game.bet.DoubleAmountListener", 0, "40.000");
        key("game.bet.AddAmountListener2", 5000, "45.000");
        game.click(game.button("Số khác"));
        key("game.bet.ResetAmountListener", 0, "0");
    }

    @Test
    public void d_aBetWithNoAmountOrOverTheBalanceIsRefused() {
        // The count of "t" requests the server has received; each refused bet must leave it
        // unchanged.
        int sent = game.server.received("t").size();
        // The field is 0 after the reset in c_, so this is a bet with no amount.
        game.click(game.withListener("game.bet.ConfirmBetListener"));
        game.waitForText("Nhập Vàng cược.");
        assertEquals(sent, game.server.received("t").size());

        long gold = account().gold;
        key("game.bet.AddAmountListener", 1, "1");
        key("game.bet.AppendThousandsListener", 0, "1.000");
        // 1, then thousands twice, gives 1.000.000 gold, which the test expects to be more than
        // the account holds; neither the gold nor the tai bet label may change.
        key("game.bet.AppendThousandsListener", 0, "1.000.000");
        game.click(game.withListener("game.bet.ConfirmBetListener"));
        game.waitForText("Vàng cược không được lớn hơn Vàng đang có.");
        assertEquals(sent, game.server.received("t").size());
        assertEquals(gold, account().gold);
        assertEquals("0", label("taiBetLabel"));
    }

    @Test
    public void e_aBetIsTakenAndSettledWhenTheDiceRoll() {
        long gold = account().gold;
        game.click("Đặt Tài");
        key("game.bet.AddAmountListener2", 1000, "1.000");
        stake = 1000L;
        Frames.Frame bet = game.waitForNextRequest("t", () -> game.click(game.withListener("game.bet.ConfirmBetAltListener")));
        // The bet packs the round into the high 32 bits and the stake into the low 32: round 7
        // with 1000 gives 7 × 4294967296 + 1000 = 30064772072.
        assertEquals((long) round << 32 | stake, bet.params.get(""));
        game.waitFor("the own stake shows", () -> "1.000".equals(label("taiBetLabel")));
        // A bubble counts only when it is visible and still on a stage.
        game.waitFor("the stake's bubble shows", () -> game.onRender(() -> {
            for (Actor bubble : panel().chipPile.getChildren()) {
                if (bubble.isVisible() && bubble.getStage() != null) {
                    return true;
                }
            }
            return false;
        }));
        // The stake leaves the gold as soon as the bet is taken, before the dice roll.
        assertEquals(gold - stake, account().gold);

        dice().rollNow();
        // Read after rollNow, so it is the sum of this round.
        int sum = dice().lastSum();
        game.waitFor("the dice's sum shows", () -> String.valueOf(sum).equals(game.onRender(() -> panel().totalPointsLabel.getText().toString())));
        // Tai wins on a sum above 10 and pays back twice the stake: from 50.000 gold, 1.000 on a
        // sum of 12 ends at 51.000, on a sum of 9 at 49.000.
        long settled = gold - stake + (sum > 10 ? 2 * stake : 0L);
        assertEquals(settled, account().gold);
        // %,d in Locale.ROOT groups with commas, which are swapped for dots: 51000 gives 51,000
        // and then 51.000, the form potLabel shows.
        game.waitFor("the balance shows", () -> String.format(Locale.ROOT, "%,d", settled).replace(',', '.').equals(
                game.onRender(() -> panel().potLabel.getText().toString())));
    }

    @Test
    public void f_thePastResultsShowEachSidesCount() {
        // Sums above 10 count as tai and the rest as xiu, as the dialog's two totals must show.
        List<Integer> sums = dice().scoreboard();
        long tai = sums.stream().filter(sum -> sum > 10).count();
        game.waitForNextRequest("s", () -> game.click(game.withListener("game.bet.OpenDialogListener")));
        game.withText("TÀI: " + tai);
        game.withText("XỈU: " + (sums.size() - tai));
        game.click(game.withListener("game.bet.CloseIconListener"));
        game.waitFor("the results close", () -> game.find(actor -> actor instanceof BetDialog) == null);
    }

    @Test
    public void g_theOwnHistoryShowsTheBet() {
        int sum = dice().lastSum();
        game.waitForNextRequest("o", () -> game.click(game.withListener("game.bet.ConfirmSelectionListener")));
        game.withText("LỊCH SỬ TÀI XỈU");
        // The history row shows the round number, the stake on tai unformatted, the winning side
        // and the stake signed by the outcome, such as +1000 on a sum of 12.
        game.withText(String.valueOf(round));
        game.withText("Tài: " + stake);
        game.withText(sum > 10 ? "Tài" : "Xỉu");
        game.withText((sum > 10 ? "+" : "-") + stake);
        closeDialog(HistoryDialog.class);
    }

    @Test
    public void h_theRulesShow() {
        game.click(game.withListener("game.bet.OpenGuideListener"));
        game.withText("HƯỚNG DẪN TÀI XỈU");
        closeDialog(GuideDialog.class);
    }

    @Test
    public void i_closeLeavesTheGame() {
        // Closing sends "l" to leave; afterwards the panel, the server's membership and the tai
        // pick key are all gone, while the state name stays SG as in a_.
        game.waitForNextRequest("l", () -> game.click(game.withListener("game.bet.DismissListener")));
        game.waitFor("the panel closes", () -> game.find(actor -> actor instanceof SicBoPanel) == null);
        assertFalse(dice().joined(game.session()));
        assertNull(game.shownWithListener("game.bet.SelectTaiListener"));
        assertEquals("SG", game.stateName());
    }

    private TaiXiuModule dice() {
        return game.server.taiXiu();
    }

    private Accounts.Account account() {
        return game.session().account;
    }

    private SicBoPanel panel() {
        return (SicBoPanel) game.find(actor -> actor instanceof SicBoPanel);
    }

    /** The amount field of the side picked. */
    private String amount() {
        // selectedIndex 1 means tai; any other value reads the xiu field.
        return game.onRender(() -> (panel().selectedIndex == 1 ? panel().taiAmountField : panel().xiuAmountField).getText());
    }

    private String label(String name) {
        return game.onRender(() -> ((Label) GameDriver.field(panel(), name)).getText().toString());
    }

    /** Presses the amount key with that listener (and amount) and waits for the field to show the text. */
    private void key(String listener, int amount, String shows) {
        // Several keys share the AddAmount listener names and differ only in their amount field,
        // so those are told apart by amount; other listeners match by class name alone.
        Actor key = game.withListener(listener, l -> !listener.contains("AddAmount") || (int) GameDriver.field(l, "amount") == amount);
        game.click(key);
        game.waitFor("the amount shows " + shows, () -> shows.equals(amount()));
    }

    /** Closes the dialog of that class with its close icon. */
    private void closeDialog(Class<?> type) {
        // The close icon is found by its DialogClickListener; the wait ends once no actor of the
        // given class is found.
        game.click(game.withListener("game.ui.hud.DialogClickListener"));
        game.waitFor("the dialog closes", () -> game.find(type::isInstance) == null);
    }
}
