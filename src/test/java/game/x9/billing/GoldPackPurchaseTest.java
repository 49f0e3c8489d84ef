package game.x9.billing;

import static org.junit.Assert.assertTrue;

import com.android.vending.billing.StoreBillingStandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.session.payment.GoldPack;

/**
 * Buying a gold pack from the top-up dialog, against the Play Store's stand-in as it stands:
 * billing unavailable. The pack's button goes through the game's billing to the store, which
 * cannot sell; the game says so and nothing reaches the game server.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GoldPackPurchaseTest {
    private GameDriver game;

    /** On the home screen: the top-up icon, then the gold pack tab ("Thẻ Visa"). */
    static void openGoldPacks(GameDriver game) {
        game.click(game.withListener("game.account.ui.OpenInviteListener"));
        game.click(game.withListener("game.topup.ui.ParentActionListener"));
    }

    /** The gold pack's box in the top-up dialog. */
    static void buy(GameDriver game, String productId) {
        // The box is found by its listener's GoldPack, whose name is the store's product id.
        game.click(game.withListener("game.topup.ui.CardRequestListener",
                listener -> productId.equals(((GoldPack) GameDriver.field(listener, "request")).getName())));
    }

    @Before
    public void start() throws Exception {
        // A store without a context; it sells only if a test made billing available, which the
        // paid purchase test puts back when it stops.
        IabUtilTest.installStore(new StoreBillingStandIn());
        game = GameDriver.shared(GoldPackPurchaseTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_theStoreCannotSellAndTheGameSaysSo() {
        game.playNow();
        openGoldPacks(game);
        buy(game, "vang_20k");

        game.waitForText("Có lỗi xảy ra. Vui lòng thử lại.");
        // Waits so that a late request would still show before checking that none was sent.
        GameDriver.pump(500L);
        assertTrue(game.server.received("iapG").isEmpty());
    }
}
