/*
 * Checks two seat widgets under a headless libGDX application set up once per class. A
 * CountdownView is built once and read through its second child label. An ActionButton seat's
 * child actors are looked up by index and checked as its account, coin kind and selection change.
 */
package game.result.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.android.StandInGL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.core.CoinKind;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** What the seat widgets show: the countdown's seconds and the seat avatar's player. */
public class SeatWidgetsTest {
    private static HeadlessApplication app;
    /**
     * The view is shared by the class and built with a null first argument; only the countdown
     * test reads it, so its state carries into no other test.
     */
    private static CountdownView view;
    private static TextureRegion region;
    private static BitmapFont font;

    @BeforeClass
    public static void create() {
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        region = new TextureRegion(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
        font = new BitmapFont();
        view = new CountdownView(null, region, font);
    }

    @AfterClass
    public static void exit() {
        app.exit();
    }

    @Test
    public void countsDownWholeSecondsAndStopsAtZero() {
        view.setTitle("Ván mới bắt đầu sau");
        view.setSeconds(5);
        assertEquals("5", shown());
        // Elapsed time adds up: 0.5 s keeps "5", another 0.6 s makes 1.1 s and shows "4", and 10 s
        // more stops at "0" instead of going below.
        view.act(0.5f);
        assertEquals("5", shown());
        view.act(0.6f);
        assertEquals("4", shown());
        view.act(10f);
        assertEquals("0", shown());
        view.setSeconds(3);
        assertEquals("3", shown());
        // reset shows "0" even right after setSeconds(3).
        view.reset();
        assertEquals("0", shown());
    }

    @Test
    public void seatShowsItsPlayerInTheRoomCurrency() {
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        ActionButton seat = new ActionButton(drawable, region, region, font, font, drawable, drawable, drawable);
        // Children 6, 3 and 5 are the invite icon, the name label and the money label; the invite
        // icon shows while no account is set.
        Actor inviteIcon = seat.getChildren().get(6);
        Label name = (Label) seat.getChildren().get(3);
        Label money = (Label) seat.getChildren().get(5);
        assertTrue(inviteIcon.isVisible());

        AccountDetails account = new AccountDetails("an99");
        account.setBalance(new BetAmount(12500L, 300L, 0L));
        seat.setAccount(account);
        assertFalse(inviteIcon.isVisible());
        assertEquals("an99", name.getText().toString());
        // The default currency shows the first amount, 12500, as "12,5K". Switching to
        // CoinKind.COIN shows the second amount, 300, in full.
        assertEquals("12,5K", money.getText().toString());
        seat.setCoinKind(CoinKind.COIN);
        assertEquals("300", money.getText().toString());

        // Child 7 follows setSelected.
        assertFalse(seat.getChildren().get(7).isVisible());
        seat.setSelected(true);
        assertTrue(seat.getChildren().get(7).isVisible());

        seat.setAccount(null);
        assertTrue(inviteIcon.isVisible());
        assertFalse(money.isVisible());
    }

    private static String shown() {
        return ((Label) view.getChildren().get(1)).getText().toString();
    }
}
