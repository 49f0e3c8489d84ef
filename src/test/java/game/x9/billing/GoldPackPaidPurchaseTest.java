package game.x9.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.StoreBillingStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import game.app.GameDriver;
import sfs2x.client.core.Frames;

/**
 * Buying a gold pack with the Play Store's stand-in set to sell (the test's own call): the store's
 * buy screen pays, the game hands the purchase to the game server, which adds the pack's gold.
 * The game's own check of the store's signature refuses the purchase as it stands here (the
 * licence key is kept encoded and ValueCodec decodes nothing), so the game never consumes it
 * at the store.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GoldPackPaidPurchaseTest {
    private GameDriver game;

    @Before
    public void start() throws Exception {
        StoreBillingStandIn.setOwnedPurchases(new ArrayList<>(), new ArrayList<>());
        // A store with a context, the only kind that sells.
        IabUtilTest.installStore(new StoreBillingStandIn(RuntimeEnvironment.getApplication()));
        game = GameDriver.shared(GoldPackPaidPurchaseTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
        StoreBillingStandIn.setOwnedPurchases(null, null);
    }

    @Test
    public void a_thePaidPackReachesTheGameServerButIsNotConsumed() {
        game.playNow();
        // The balance before buying, as the game server holds it.
        long gold = game.server.accounts().all().get(0).gold;
        GoldPackPurchaseTest.openGoldPacks(game);
        GoldPackPurchaseTest.buy(game, "vang_50k");

        // The store's buy screen opens; the player pays there and it answers with its result.
        Activity activity = game.activity().get();
        ShadowActivity.IntentSenderRequest buyScreen = game.waitForValue("the store's buy screen opens",
                () -> shadowOf(activity).getLastIntentSenderRequest());
        Intent paid = shadowOf(((RoboIntentSender) buyScreen.intentSender).getPendingIntent()).getSavedIntent();
        // The buy screen answers RESULT_OK with its saved intent, as it does once the player has
        // paid.
        Frames.Frame request = game.waitForNextRequest("iapG",
                () -> shadowOf(activity).callOnActivityResult(buyScreen.requestCode, Activity.RESULT_OK, paid));

        assertEquals("", request.params.getUtfString("s"));
        assertEquals(paid.getStringExtra("INAPP_PURCHASE_DATA"), request.params.getUtfString("r"));
        game.waitForText("Mua gói vàng thành công: +55000 Vàng");
        // vang_50k adds 55,000 gold.
        assertEquals(gold + 55000, game.server.accounts().all().get(0).gold);
        // The server's answer names the purchase to consume; the game's signature check refused it.
        GameDriver.pump(1000L);
        List<String> owned = new StoreBillingStandIn().getPurchases(3, activity.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        // Still owned: the purchase was never consumed at the store.
        assertTrue(owned.toString(), owned.contains(paid.getStringExtra("INAPP_PURCHASE_DATA")));
    }
}
