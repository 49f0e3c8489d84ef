/*
 * Every test method drives the same shared GameDriver: its in-process server, the logged-in
 * activity and the stage. Each test starts from the state the earlier ones left, such as mails,
 * gold, password and opened panels, so name order is required. Tests act through listener class
 * names and visible texts, then check both the screen (via game.onRender) and the server's account
 * records or the request frames it received. The balance checks chain from START through the
 * transfer, the gift code and the rating.
 */
package game.account.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import game.app.EngineHolder;
import game.app.GameDriver;
import game.app.core.data.DataRegistry;
import game.app.core.data.state.SoundSetting;
import game.assets.SoundManager;
import game.app.core.GameType;
import game.app.core.data.model.ChatMessage;
import game.app.proto.message.inbox.MessageEntry;
import game.util.PixmapTexture;
import server.Accounts;
import sfs2x.client.core.Frames;

/**
 * The account's jobs from the home screen, through its own widgets, as a registered player:
 * the mailbox (list, read, delete), the profile with the rounds won and lost, a new avatar
 * picked from the gallery and uploaded, a password change (then the new one logs in), a gold
 * transfer (more than the balance refused, then both balances move), the gifts panel (gift code,
 * daily gift, rating, like and share), the richest players, the jackpot winners, an admin notice
 * and the sound setting. The tests run in name order on one program; the balance starts at the
 * stand-in's 50,000 gold plus the first login's daily gift of 1,000.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest {
    /**
     * The gift code, transfer and ranking checks depend on these accounts being registered once,
     * in tests a and g.
     */
    static final String USER = "hoa", PASSWORD = "matkhau1", NEW_PASSWORD = "matkhau2", PHONE = "0912345678";
    static final String RECEIVER = "lan";
    /** The stand-in's starting gold and the first login's daily gift. */
    static final long START = 50_000L + 1_000L;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // shared returns the same driver for every test in this class; stopShared after the class
        // tears it down.
        game = GameDriver.shared(AccountJobsTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_theMailboxListsTheWelcomeMailsAndTheBadgeCountsThem() {
        // One win and two losses are recorded on the server before login, so the profile in test d
        // shows 1 and 2 for this game.
        Accounts.Account me = game.server.accounts().register(USER, PASSWORD, PHONE);
        game.server.accounts().record(me, GameType.TLMN.getId(), true);
        game.server.accounts().record(me, GameType.TLMN.getId(), false);
        game.server.accounts().record(me, GameType.TLMN.getId(), false);
        game.login(USER, PASSWORD);
        // The badge is read on the render side, and waitFor retries until the count reaches the
        // expected text.
        game.waitFor("the badge counts two unread mails", () -> "2".equals(badge("game.account.ui.OpenPanelClickListener")));

        game.click(game.withListener("game.account.ui.OpenPanelClickListener"));
        game.withText("HỘP THƯ");
        // Counts only visible rows, because collect skips hidden actors and their children.
        game.waitFor("two mail rows", () -> shown("game.account.ui.MailItemClickListener").size() == 2);
        game.withText(me.mails.get(0).getContent());
    }

    @Test
    public void b_readingAMailShowsItAndMarksItRead() {
        MessageEntry first = account().mails.get(0);
        // Clicking the row must send an "mn" frame whose "m" parameter is the mail's id; the
        // server then marks it read.
        Frames.Frame seen = game.waitForNextRequest("mn", () -> game.click(mailRow("game.account.ui.MailItemClickListener", first)));
        assertEquals(first.getId(), seen.params.getInt("m"));
        game.withText("TIN NHẮN");
        assertTrue(account().mails.get(0).getRead());
        // The badge falls from 2 to 1 after reading, which shows the screen follows the server's
        // read flag.
        game.waitFor("the badge counts one unread mail", () -> "1".equals(badge("game.account.ui.OpenPanelClickListener")));
        game.closePopups(300L);
    }

    @Test
    public void c_deletingAMailRemovesItsRow() {
        game.click(game.withListener("game.account.ui.OpenPanelClickListener"));
        MessageEntry second = account().mails.get(1);
        // Deletes the second mail, whose id must travel as "m" in an "me" frame; the list then
        // drops to one row.
        Frames.Frame deleted = game.waitForNextRequest("me", () -> game.click(mailRow("game.account.ui.MailDeleteClickListener", second)));
        assertEquals(second.getId(), deleted.params.getInt("m"));
        game.waitFor("one mail row", () -> shown("game.account.ui.MailItemClickListener").size() == 1);
        assertEquals(1, account().mails.size());
        game.closePopups(300L);
    }

    @Test
    public void d_theProfileShowsTheAccountAndItsRoundsByGame() {
        game.click(game.withListener("game.account.ui.OpenMailListener"));
        game.withText("THÔNG TIN CÁ NHÂN");
        game.withText("HT: " + USER);
        game.withText("Tên TK: " + USER);
        game.withText("SDT: " + PHONE);
        // the Tien len row: one round won, two lost
        Actor row = game.withText(GameType.TLMN.getName()).getParent();
        // The row's labels in order are the game name, the wins and then the losses.
        assertEquals(List.of(GameType.TLMN.getName(), "1", "2"), game.onRender(() -> labels(row)));
    }

    @Test
    public void e_aPickedAvatarIsUploadedToTheServer() throws Exception {
        game.click(game.withListener("game.account.ui.ChangeAvatarButtonListener"));
        // Robolectric records the started activity instead of opening a gallery, so the test reads
        // the intent and the request code from it.
        ShadowActivity.IntentForResult pick = game.started("getNextStartedActivityForResult");
        assertNotNull("the gallery opens", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        byte[] picture = png(5, 3);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given the PNG under the picked URI, so the app's read of that
        // URI returns these bytes.
        shadowOf(game.activity().get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // The pick result is delivered by calling the activity's onActivityResult directly, with
        // the recorded request code and RESULT_OK.
        ReflectionHelpers.callInstanceMethod(game.activity().get(), "onActivityResult",
                ClassParameter.from(int.class, pick.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().setData(picked)));
        // the upload goes out with the login's token as its session cookie
        assertArrayEquals("the stand-in got the picture", picture, account().picture);
        // once answered, the dialog shows the uploaded picture, not the one cached before
        Actor avatar = game.withListener("game.account.ui.AvatarImageListener");
        // Checks the actual pixmap size (5 by 3) behind the avatar image, which tells the uploaded
        // picture apart from any other one.
        game.waitFor("the dialog shows the 5x3 picture", () -> game.onRender(() -> {
            Drawable shown = ((Image) GameDriver.field(avatar, "avatarImage")).getDrawable();
            Pixmap pixmap = shown instanceof TextureRegionDrawable ? ((PixmapTexture) ((TextureRegionDrawable) shown)
                    .getRegion().getTexture().getTextureData()).pixmap : null;
            return pixmap != null && pixmap.getWidth() == 5 && pixmap.getHeight() == 3;
        }));
    }

    @Test
    public void f_aChangedPasswordLogsIn() {
        game.click(game.withListener("game.account.ui.ChangePasswordListener"));
        game.type("Mật khẩu cũ", PASSWORD);
        game.type("Mật khẩu mới", NEW_PASSWORD);
        // The change must send "pp" with the old password as "o" and the new one as "n".
        Frames.Frame changed = game.waitForNextRequest("pp", () -> game.click(game.withListener("game.account.ui.PasswordSubmitListener")));
        assertEquals(PASSWORD, changed.params.getUtfString("o"));
        assertEquals(NEW_PASSWORD, changed.params.getUtfString("n"));
        game.waitForText("Bạn đã đổi mật khẩu thành công.");
        game.closePopups(300L);

        // log out through the side menu, then log in with the new password
        game.click(game.withListener("game.account.ui.ShowPanelClickListener"));
        // The logout goes through the side menu; waitForState makes sure the login state is
        // reached before logging in again.
        game.click(game.withListener("game.account.ui.ResetListener"));
        game.waitForState("Login");
        game.login(USER, NEW_PASSWORD);
        // A login that succeeds with NEW_PASSWORD shows the server stored the change.
        assertEquals(USER, game.session().account.userName);
    }

    @Test
    public void g_aTransferOverTheBalanceIsRefusedThenBothBalancesMove() {
        Accounts.Account receiver = game.server.accounts().register(RECEIVER, "matkhau3", "0987654321");
        game.click(game.withListener("game.account.ui.OpenMailListener"));
        game.click(game.withListener("game.account.ui.OpenTransferListener"));
        game.type("Tài khoản nhận vàng", RECEIVER);
        game.type("Nhập lại tài khoản", RECEIVER);
        game.type("Lý do", "tra no");
        game.type("Số vàng tặng", "100000");
        // 100,000 exceeds START (51,000), so the server refuses it, though the request still
        // carries the amount as "$".
        Frames.Frame tooMuch = game.waitForNextRequest("tg", () -> game.click(game.withListener("game.account.ui.ConfirmTransferListener")));
        assertEquals(Integer.valueOf(100_000), tooMuch.params.getInt("$"));
        game.waitForText("Số vàng không đủ");
        // The refusal leaves the balance at exactly START.
        assertEquals(START, account().gold);

        game.type("Số vàng tặng", "10000");
        Frames.Frame sent = game.waitForNextRequest("tg", () -> game.click(game.withListener("game.account.ui.ConfirmTransferListener")));
        assertEquals(RECEIVER, sent.params.getUtfString("n"));
        assertEquals("tra no", sent.params.getUtfString("m"));
        game.waitForText("Bạn đã tặng vàng thành công cho user: " + RECEIVER);
        // the amount and the fee of 2%
        assertEquals(START - 10_200L, account().gold);
        // The receiver gets the amount without the fee: the 50,000 it started with plus 10,000.
        assertEquals(50_000L + 10_000L, receiver.gold);
        // The top bar groups thousands with a dot, so 40,800 reads "40.800".
        game.waitFor("the home screen shows the new balance", () -> "40.800".equals(goldOnScreen()));
        game.closePopups(300L);
    }

    @Test
    public void h_aGiftCodeAddsItsGoldOnce() {
        game.click(game.withListener("game.account.ui.MobileOnlyClickListener"));
        game.withText("QUÀ TẶNG");
        game.type("Mã nhận thưởng", "x9gift");
        // The code travels under the empty-string key of the "gc" frame.
        Frames.Frame gift = game.waitForNextRequest("gc", () -> game.click(game.withListener("game.account.ui.GiftCodeClickListener")));
        assertEquals("x9gift", gift.params.getUtfString(""));
        game.waitForText("+10000 Vàng");
        // 40,800 plus the code's 10,000 gives 50,800.
        game.waitFor("the home screen shows the new balance", () -> "50.800".equals(goldOnScreen()));
        game.closePopups(300L);
        // opened again, the panel offers no gift code row any more
        game.click(game.withListener("game.account.ui.MobileOnlyClickListener"));
        // Waiting for the rate row first makes sure the panel is built before checking that no
        // gift code row is shown.
        game.withListener("game.account.ui.RateStoreClickListener");
        assertTrue(shown("game.account.ui.GiftCodeClickListener").isEmpty());
    }

    @Test
    public void i_theDailyGiftShowsAtLoginAndAgainFromTheGiftsPanel() {
        // The daily gift dialog appeared during an earlier login; wasShown checks texts seen
        // before.
        assertTrue(game.wasShown("NHẬN THƯỞNG MỖI NGÀY"));
        // Clears the recorded texts so the next withText must find a newly shown dialog, not the
        // one from login.
        game.forgetTexts();
        game.click(game.withListener("game.account.ui.CheckinClickListener"));
        game.withText("NHẬN THƯỞNG MỖI NGÀY");
        game.closePopups(300L);
    }

    @Test
    public void j_ratingTheAppOpensTheStoreAndPaysOnReturn() {
        game.click(game.withListener("game.account.ui.MobileOnlyClickListener"));
        Actor rate = game.withListener("game.account.ui.RateStoreClickListener");
        game.click(rate);
        Intent market = game.started("getNextStartedActivity");
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        // Opening the store alone must not pay; no "fcr" frame may reach the server until the
        // player returns.
        assertTrue(game.server.received("fcr").isEmpty());

        // the player comes back from the store
        game.activity().pause().resume();
        game.waitForRequest("fcr", 1);
        game.waitForText("+1000 Vàng");
        game.waitFor("the rate button is spent", () -> game.onRender(() -> ((Button) rate).isDisabled()
                && rate.getTouchable() == Touchable.disabled));
        // 40,800 + 10,000 from the gift code + 1,000 for rating gives 51,800.
        assertEquals(START - 10_200L + 10_000L + 1_000L, account().gold);
    }

    @Test
    public void k_likeAndShareWithoutAFacebookLoginPayNothing() {
        game.click(game.withListener("game.account.ui.FanpageLikeClickListener"));
        Intent page = game.started("getNextStartedActivity");
        assertEquals("the fan page opens", Intent.ACTION_VIEW, page.getAction());

        game.click(game.withListener("game.account.ui.ShareFacebookClickListener"));
        // With no Facebook login, the share only reports the cancel toast text.
        game.waitFor("the share reports cancel", () -> "Huỷ thao tác".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any late request time to arrive before asserting that no like or share reward
        // frame was sent.
        GameDriver.pump(200L);
        assertTrue(game.server.received("fcl").isEmpty());
        assertTrue(game.server.received("fcs").isEmpty());
        game.closePopups(300L);
    }

    @Test
    public void l_theRichestPlayersAreListed() {
        game.click(game.withListener("game.account.ui.OpenShopListener"));
        game.withText("TOP ĐẠI GIA");
        // The ranking is found by its table type, because its rows carry no listener to search by.
        Actor ranking = game.waitForActor("the ranking", actor -> actor instanceof RankingTable);
        // the richest first: the receiver of the transfer, then this account
        game.waitFor("both players in order of their gold", () -> game.onRender(() -> labels(ranking)).toString()
                .matches(".*Lan, 60\\.000, .*Hoa, 51\\.800\\]"));
        // ranked by place: the first three show their frames, no number
        assertFalse(game.onRender(() -> labels(ranking)).contains("0"));
        game.closePopups(300L);
    }

    @Test
    public void m_theJackpotWinnersAreListed() {
        // Records a jackpot win so the list has a known name to show.
        game.server.tables().recordWin(GameType.PHOM.getId(), "Minh", 1_000L, 3_000L, 4_000L);
        game.click(game.withListener("game.account.ui.ClaimListener"));
        // Waits for one "jh" request before looking for the panel's texts.
        game.waitForRequest("jh", 1);
        game.withText("HŨ GAME BÀI");
        game.withText("Minh");
        game.closePopups(300L);
    }

    @Test
    public void n_anAdminNoticeShowsAsADialog() {
        // Sent by the server unprompted; the client must show it as a dialog without any click.
        game.server.notice("Máy chủ bảo trì lúc 23h");
        game.withText("Máy chủ bảo trì lúc 23h");
        game.closePopups(300L);
    }

    @Test
    public void o_soundTurnedOffStaysOffAndSilent() {
        game.click(game.withListener("game.account.ui.ShowPanelClickListener"));
        game.click(game.withListener("game.account.ui.PromotionListener"));
        game.withText("CÀI ĐẶT");
        game.click(game.withListener("game.account.ui.OverlayCloseListener"));
        // The sound setting is read from the engine's data registry after the close click.
        assertFalse(EngineHolder.getEngine().get(DataRegistry.class).get(SoundSetting.class).getValue());
        game.closePopups(300L);
        game.click(game.withListener("game.account.ui.SettingsCloseListener"));

        SoundManager sounds = SoundManager.getInstance();
        Sound popup = sounds.popupScreenSound;
        int[] played = {0};
        // The proxy counts play calls. For long-returning methods it returns 0L, because a null
        // there would throw when unboxed to the primitive return type.
        sounds.popupScreenSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    played[0] += method.getName().equals("play") ? 1 : 0;
                    return method.getReturnType() == long.class ? 0L : null;
                });
        try {
            // the side menu's click cue stays silent; the settings show the toggle off again
            game.click(game.withListener("game.account.ui.ShowPanelClickListener"));
            game.click(game.withListener("game.account.ui.PromotionListener"));
            // Waiting for the back-to-panel control shows the settings are open before the count
            // is checked.
            game.withListener("game.account.ui.BackToPanelListener");
            assertEquals(0, played[0]);
        } finally {
            // Restores the real sound even if an assertion fails, since the shared SoundManager
            // instance outlives this test.
            sounds.popupScreenSound = popup;
        }
        game.closePopups(300L);
    }

    // ---- helpers ----

    private Accounts.Account account() {
        // Reads the account as the server holds it now, so gold and mails reflect every earlier
        // test.
        return game.server.accounts().find(USER);
    }

    /** The count that the badge with that listener shows. */
    private String badge(String listenerClass) {
        Actor badge = game.withListener(listenerClass);
        // The badge's first label under its actor is taken to be the count.
        return game.onRender(() -> labels(badge).get(0));
    }

    /** The gold that the home screen's top bar shows. */
    private String goldOnScreen() {
        Actor gold = game.withListener("game.ui.account.OpenFirstPanelListener");
        return game.onRender(() -> labels(gold).get(0));
    }

    /** The visible actors that hold a listener of that class. */
    private List<Actor> shown(String listenerClass) {
        return game.onRender(() -> {
            List<Actor> found = new ArrayList<>();
            collect(game.stage().getRoot(), listenerClass, found);
            return found;
        });
    }

    private static void collect(Actor actor, String listenerClass, List<Actor> found) {
        // A hidden actor is skipped together with its whole subtree, so panels that are built but
        // hidden never count.
        if (!actor.isVisible()) {
            return;
        }
        // Listeners are matched by exact class name, so a subclass of the named listener does not
        // match.
        if (actor.getListeners().select(listener -> listener.getClass().getName().equals(listenerClass)).iterator().hasNext()) {
            found.add(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, listenerClass, found);
            }
        }
    }

    /** The mail row's actor whose listener of that class holds the mail. */
    private Actor mailRow(String listenerClass, MessageEntry mail) {
        // The match uses the listener's private "mail" field, read through GameDriver.field, and
        // compares ids with the given mail.
        return game.withListener(listenerClass, listener -> mail.getId().equals(
                ((ChatMessage) GameDriver.field(listener, "mail")).getId()));
    }

    /** The texts of the labels under the actor, in order. */
    private static List<String> labels(Actor actor) {
        // Collects labels depth-first in child order, so a table row yields its cells left to
        // right.
        List<String> texts = new ArrayList<>();
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                texts.addAll(labels(child));
            }
        }
        return texts;
    }

    /** A PNG picture of that size. */
    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Sets one pixel so the picture is not blank; the checks only use its width and height.
        image.setRGB(0, 0, 0xff336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
