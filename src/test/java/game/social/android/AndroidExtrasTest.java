/*
 * Runs the Android-side features through a shared GameDriver under Robolectric. Network changes
 * are sent as the system's connectivity broadcast, the back key and taps are driven on the render
 * thread, and started activities are read back as intents. The tests run in name order on one
 * shared game, so each starts from the screen the previous one left, and the game is stopped only
 * after the last.
 */
package game.social.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import au.gamedanhbaionline.danhbaivip88.R;
import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.platform.PlatformService;
import game.app.EngineHolder;

/**
 * The Android side of the game, each reached from the game as a player reaches it: the
 * network-change notice, the quit dialog's exit activity, the native text input, a deeplink and
 * the in-app web page of the game rules.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AndroidExtrasTest {
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(AndroidExtrasTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    /** The system's connectivity broadcast, with the active network as given (null: offline). */
    private void network(NetworkInfo active) {
        Activity activity = game.activity().get();
        // The shadowed ConnectivityManager reports the given network as active and the broadcast
        // prompts the receiver. The 50 ms pump lets the receiver run before the assertions.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        GameDriver.pump(50L);
    }

    @Test
    public void a_theNetworkDropsAndComesBack() {
        X9NewGame activity = game.activity().get();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // what the system tells a receiver when it registers: the network in use
        network(wifi);
        assertEquals(NetworkState.CHANGE_NETWORK.getCode(), activity.services.networkStatus);
        // The count is taken after the first broadcast: dropping the network shows one toast and
        // reconnecting shows none, so the count ends one above this.
        int toasts = ShadowToast.shownToastCount();

        network(null);
        assertEquals("Không có kết nối mạng", ShadowToast.getTextOfLatestToast());
        assertEquals(NetworkState.CONNECTING.getCode(), activity.services.networkStatus);

        network(wifi);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(NetworkState.CHANGE_NETWORK.getCode(), activity.services.networkStatus);
    }

    @Test
    public void b_theBackKeyAsksAndQuittingStartsTheExitActivity() {
        // The key is sent through onRender, so the stage receives it on the render thread.
        game.onRender(() -> game.stage().keyUp(Input.Keys.BACK));
        game.waitForText("Bạn có muốn thoát không ?");
        game.clickEnabled("Đồng ý");

        // This polls until an activity start is recorded, and the returned intent names the
        // activity to check.
        Intent exit = game.waitForValue("the exit activity is started", () -> game.started("getNextStartedActivity"));
        assertEquals(X9FinishActivity.class.getName(), exit.getComponent().getClassName());
    }

    @Test
    public void c_aTappedFieldOpensTheNativeInputWhichBackDismisses() {
        // The login panel is opened through the listener class on its button, and the user name
        // field is then found on that panel.
        game.click(game.withListener("game.login2.ShowFirstPanelClickListener"));
        TextField user = game.field("Tên tài khoản");
        game.click(user);
        BackAwareEditText input = game.nativeInput();
        input.setText("abc");
        // Back before the IME closes the native input without committing it. So after a 100 ms
        // pump the game's field is still empty, although "abc" was set on the native input.
        input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull("back closes the input", input.getParent());
        GameDriver.pump(100L);
        assertEquals("", game.onRender(user::getText));

        game.type(user, "khach9");
        assertNull("done closes the input", input.getParent());
    }

    @Test
    public void d_aDeeplinkReachesTheHomeScreen() {
        game.closePopups(300L);
        game.playNow();
        // The intent is delivered as a new intent to the running activity, and the PlatformService
        // then reports only the URI's host, not its path.
        game.activity().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("x9game://khuyenmai/nap-vang")));

        assertEquals("khuyenmai", game.onRender(() -> EngineHolder.getEngine().get(PlatformService.class).getDeeplink()));
        // the home screen keeps it for its next entries
        game.waitFor("the home screen stores the deeplink",
                () -> "khuyenmai".equals(game.onRender(() -> Gdx.app.getPreferences("GamePrefs").getString("deeplink"))));
    }

    @Test
    public void e_theRulesOpenInTheWebPageWhoseBackButtonClosesIt() {
        game.chooseGame(GameType.TLMN);
        game.click(game.withListener("game.lobby.home.SettingsButtonListener"));
        // The rules button starts a separate activity whose intent carries the page address under
        // "url".
        Intent page = game.waitForValue("the web page is started", () -> game.started("getNextStartedActivity"));
        assertEquals(X9WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://wap.rules-site.example/tlmn.html", page.getStringExtra("url"));

        // The activity is built from the very intent the game started, so the page shows its title
        // and loads that address, and its home button finishes the activity.
        X9WebViewActivity web = Robolectric.buildActivity(X9WebViewActivity.class, page).setup().get();
        assertEquals("LUẬT CHƠI GAME", ((TextView) web.findViewById(R.id.myTitle)).getText().toString());
        assertEquals("http://wap.rules-site.example/tlmn.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.homeButton).performClick();
        assertTrue(web.isFinishing());
    }
}
