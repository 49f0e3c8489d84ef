/*
 * The tests run in name order against one game that GameDriver keeps for the whole class, and only
 * the first one logs in. Each later test picks up the screen and the balance the previous one
 * left: 51.000 becomes 63.000 after the card in a, goes back to 51.000 after the redeem in c, and
 * returns to 63.000 after the cancel in d. Widgets are found by the class name of their listener.
 * Server traffic is checked by capturing the frame that a click sends and reading its params.
 */
package game.topup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import server.Accounts;
import sfs2x.client.core.Frames;

/**
 * Gold in and out from the home screen, through the panels' own widgets, as a play-now player:
 * a scratch card topped up (refused with no carrier chosen; then credited), an SMS top-up handed
 * to the phone's messaging app, and a card redeemed for gold (one the balance does not cover
 * refused) that waits in the history until it is cancelled, which gives the gold back. The
 * balance starts at the stand-in's 50,000 gold plus the first login's daily gift of 1,000.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopUpJobsTest {
    /** A Viettel card's type (CardType). */
    static final byte VIETTEL = 1;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // b, c and d never call playNow, so they depend on this call returning the game that the
        // earlier tests left running.
        game = GameDriver.shared(TopUpJobsTest.class);
    }

    @AfterClass
    public static void stop() {
        // The shared game is stopped only after the last test, which is what lets state carry from
        // one test to the next.
        GameDriver.stopShared();
    }

    @Test
    public void a_aScratchCardIsCheckedThenCredited() {
        game.playNow();
        // The balance is compared as the text on screen, with a dot as the thousands separator.
        game.waitFor("the home screen shows the balance", () -> "51.000".equals(goldOnScreen()));
        game.click(game.withListener("game.ui.account.OpenFirstPanelListener"));
        game.withText("NẠP VÀNG");
        // Pressing submit before any carrier is chosen only brings up the prompt to pick a card
        // type.
        game.click(game.withListener("game.topup.ui.CardSubmitListener"));
        game.waitForText("Vui lòng chọn loại thẻ");

        game.click(game.withListener("game.topup.ui.ParentActionListener3"));
        game.click(game.withListener("game.topup.ui.ViettelSelectListener"));
        game.click(game.withListener("game.topup.ui.ParentActionListener4"));
        // Several amount buttons share this listener class, so the 10,000 one is picked by reading
        // its private amount field.
        game.click(game.withListener("game.topup.ui.AmountSelectListener",
                listener -> Integer.valueOf(10_000).equals(GameDriver.field(listener, "amount"))));
        game.type("Mã thẻ", "123456789012");
        game.type("Số serial", "1234567890");
        // The click runs inside waitForNextRequest, so the frame returned is the "+c" request that
        // this submit sends.
        Frames.Frame card = game.waitForNextRequest("+c", () -> game.click(game.withListener("game.topup.ui.CardSubmitListener")));
        assertEquals("123456789012", card.params.getUtfString("c"));
        assertEquals("1234567890", card.params.getUtfString("s"));
        // The card's value goes out as formatted text, while the carrier goes out as a byte.
        assertEquals("10.000", card.params.getUtfString("v"));
        assertEquals(Byte.valueOf(VIETTEL), card.params.getByte("t"));
        // The 12000 credited here takes the balance from 51.000 to the 63.000 awaited next.
        game.waitForText("Nạp thẻ thành công: +12000 Vàng");
        // a 10,000 card gives a fifth more
        game.waitFor("the home screen shows the new balance", () -> "63.000".equals(goldOnScreen()));
    }

    @Test
    public void b_anSmsTopUpOpensTheMessagingAppWithTheTextAndNumber() {
        // The device is marked as having telephony before the SMS option is pressed.
        shadowOf(game.activity().get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        game.click(game.withListener("game.topup.ui.ParentActionListener2"));
        // The click goes to the label's parent, the SMS option's box, rather than to the text
        // itself.
        game.click(game.withText("SMS 10.000").getParent());
        Intent sms = game.started("getNextStartedActivity");
        assertNotNull("the messaging app opens", sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:8677", sms.getData().toString());
        // The message body is "NAP " followed by the logged-in account's user name.
        assertEquals("NAP " + account().userName, sms.getStringExtra("sms_body"));
        // The popups are closed so that c starts from the home screen.
        game.closePopups(300L);
    }

    @Test
    public void c_aRedeemedCardTakesItsGoldAndOneTheBalanceDoesNotCoverIsRefused() {
        game.click(game.withListener("game.account.ui.OpenMailListener"));
        game.click(game.withListener("game.account.ui.OpenTransferListener"));
        game.click(game.withListener("game.account.ui.OpenAgentListener"));
        game.withText("ĐỔI THƯỞNG");
        // the agents view lists the stand-in's agent, not the sample entry
        game.withText("Đại lý Hà Thành");
        game.click(game.withListener("game.topup.ui.NetworkTabListener"));
        game.click(game.withListener("game.topup.ui.NetworkDialogListener"));
        game.click(game.withListener("game.topup.ui.ViettelListener"));
        // The 100,000 card is refused because the 63.000 balance does not cover it.
        chooseAmount(100_000);
        game.click(game.withListener("game.topup.ui.ConfirmPurchaseListener"));
        game.waitForText("Bạn không đủ Vàng để đổi thẻ này.");

        chooseAmount(10_000);
        game.click(game.withListener("game.topup.ui.ConfirmPurchaseListener"));
        // A 10,000 card costs 12.000 gold here.
        game.waitForText("Bạn có đồng ý đổi 12.000 Vàng");
        Frames.Frame redeem = game.waitForNextRequest("co", () -> game.clickEnabled("Đồng ý"));
        // Unlike the top-up request, the redeem request sends the value as an int.
        assertEquals(Integer.valueOf(10_000), redeem.params.getInt("v"));
        assertEquals(Byte.valueOf(VIETTEL), redeem.params.getByte("t"));
        // Only one "co" frame arrived, so the refused 100,000 attempt never reached the server.
        assertEquals(1, game.server.received("co").size());
        // 63.000 minus 12.000 gives the 51.000 awaited here.
        game.waitFor("the home screen shows the new balance", () -> "51.000".equals(goldOnScreen()));
    }

    @Test
    public void d_aWaitingCardIsCancelledFromTheHistoryAndItsGoldComesBack() {
        game.click(game.withListener("game.topup.ui.ConfirmListener"));
        game.withText("Đang chờ");
        // The first cashout on the session's account is the card that c left waiting.
        String card = account().cashouts.get(0).getId();
        Frames.Frame cancel = game.waitForNextRequest("lrc", () -> game.click(game.withListener("game.topup.ui.CancelListener")));
        // The cancel request names that card by its id in "c".
        assertEquals(card, cancel.params.getUtfString("c"));
        game.withText("Đã huỷ");
        // The 12.000 comes back, taking 51.000 to 63.000.
        game.waitFor("the home screen shows the gold back", () -> "63.000".equals(goldOnScreen()));
    }

    // ---- helpers ----

    private Accounts.Account account() {
        return game.session().account;
    }

    private void chooseAmount(int value) {
        game.click(game.withListener("game.topup.ui.AmountDialogListener"));
        game.click(game.withListener("game.topup.ui.AmountListener",
                listener -> Integer.valueOf(value).equals(GameDriver.field(listener, "amount"))));
    }

    /** The gold that the home screen's top bar shows. */
    private String goldOnScreen() {
        Actor gold = game.withListener("game.ui.account.OpenFirstPanelListener");
        // The gold amount is the first text inside the actor that carries the balance's listener.
        return game.texts(gold).get(0);
    }
}
