package game.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static game.app.GameDriver.field;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.EngineHolder;
import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.app.core.data.room.CacheStore;
import game.app.core.session.PlayerSession;
import game.assets.texture.atlas.AtlasRegion;
import game.cards.codec.CodecRegistry;
import game.core.graphics.card.CardActor2;
import game.poker.table.showdown.BasePanel;
import game.result.ui.ActionButton;
import game.poker.table.showdown.ShowdownPanel;
import game.ui.dialog.LoadingSpinner;
import game.topup.ui.GameHistoryTable;
import server.MauBinhTable;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * A Mau binh table from the start, through its own widgets: ready deals a known hand whose
 * dealt order is mis-set; a tap on two cards swaps them and the live evaluation follows; a drag
 * swaps them back into a mis-set arrangement, shown as binh lung; done sends the arrangement,
 * re-arrange opens it again, done once more brings the staged result, one hand after the other;
 * at the next round's waiting, ready and take it back with "Bỏ sẵn sàng" (the owner held from
 * starting); the jackpot button lists the round's winner; a room list that arrives off the render
 * thread hides the loading spinner on the render thread; at another table a special hand is
 * announced by itself and wins; at a table of my own, after inviting a player, ready brings the
 * start button.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MauBinhTableTest {
    static final int TABLE = GameType.MAU_BINH.getId() * 100 + 3;
    static final int SPECIAL_TABLE = GameType.MAU_BINH.getId() * 100 + 2;
    /**
     * Dealt in this order (the screen sorts it): two pair, three of a kind, high card, which is
     * mis-set; swapping the five of spades and the seven of clubs makes two pair, a pair, high card.
     */
    static final List<Card> HAND = Arrays.asList(
            Card.SPADES_THREE, Card.CLUBS_THREE, Card.DIAMONDS_FOUR, Card.HEARTS_FOUR, Card.SPADES_FIVE,
            Card.CLUBS_SEVEN, Card.DIAMONDS_SEVEN, Card.HEARTS_SEVEN, Card.SPADES_EIGHT, Card.CLUBS_NINE,
            Card.DIAMONDS_TEN, Card.HEARTS_JACK, Card.SPADES_QUEEN);
    /** Six pairs: a special hand. */
    static final List<Card> SIX_PAIRS = Arrays.asList(
            Card.SPADES_THREE, Card.CLUBS_THREE, Card.DIAMONDS_FIVE, Card.HEARTS_FIVE, Card.SPADES_SEVEN,
            Card.CLUBS_SEVEN, Card.DIAMONDS_NINE, Card.HEARTS_NINE, Card.SPADES_JACK, Card.CLUBS_JACK,
            Card.DIAMONDS_KING, Card.HEARTS_KING, Card.SPADES_ACE);
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(MauBinhTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
        MauBinhTable.DONE_MILLIS = 2000L;
        MauBinhTable.nextHand = null;
    }

    @Test
    public void a_aTapOnTwoCardsSwapsThemAndTheHandsAreEvaluatedAgain() {
        // the stand-in players' deals are the same each run (none of them a special hand)
        Table.RANDOM.setSeed(8L);
        game.playNow();
        game.chooseGame(GameType.MAU_BINH);
        game.joinTable(TABLE);
        assertEquals("game.maubinh", game.stateName());
        // a gold table, and its number
        game.withText("Vàng:");
        game.withText(String.valueOf(TABLE));
        MauBinhTable.nextHand = HAND;
        // the stand-in players wait until the player asks for the result
        MauBinhTable.DONE_MILLIS = 60_000L;
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.button("Xếp xong");
        settled();
        game.waitFor("the dealt order evaluated", () -> game.texts().containsAll(Arrays.asList("1. Thú", "2. Sám cô", "3. Mậu thầu")));
        assertEquals("binh_lung", shownImage(field(ownSeat(), "handView")));

        game.click(card(Card.SPADES_FIVE));
        game.click(card(Card.CLUBS_SEVEN));
        game.waitFor("the two cards swap", () -> pile("leftPile").contains(Card.CLUBS_SEVEN) && pile("middlePile").contains(Card.SPADES_FIVE));
        game.waitFor("the new hands evaluated", () -> game.texts().containsAll(Arrays.asList("1. Thú", "2. Đôi", "3. Mậu thầu")));
        assertEquals(null, shownImage(field(ownSeat(), "handView")));
    }

    @Test
    public void b_aDragIntoAMisSetArrangementShowsItAsBinhLung() {
        settled();
        game.drag(card(Card.CLUBS_SEVEN), card(Card.SPADES_FIVE));
        game.waitFor("the dragged cards swap", () -> pile("leftPile").contains(Card.SPADES_FIVE) && pile("middlePile").contains(Card.CLUBS_SEVEN));
        game.waitFor("the three of a kind before the two pair", () -> game.texts().contains("2. Sám cô"));
        assertEquals("binh_lung", shownImage(field(ownSeat(), "handView")));
    }

    @Test
    public void c_doneSendsTheArrangement() {
        List<Card> shown = arrangement();
        Frames.Frame done = game.waitForNextRequest("6a", () -> game.clickEnabled("Xếp xong"));
        assertEquals(CodecRegistry.getTextCodec().encode(shown), done.params.getUtfString(""));
        game.button("Xếp lại");
        assertEquals("xep_xong", shownImage(field(ownSeat(), "handView")));
        assertEquals(Table.PLAYING, table().state());
    }

    @Test
    public void d_reArrangeOpensTheHandsAgain() {
        game.waitForNextRequest("6b", () -> game.clickEnabled("Xếp lại"));
        game.button("Xếp xong");
        settled();
        assertTrue(pile("leftPile").contains(Card.SPADES_FIVE));
        game.drag(card(Card.SPADES_FIVE), card(Card.CLUBS_SEVEN));
        game.waitFor("the hands in order again", () -> game.texts().contains("2. Đôi"));
        assertEquals(null, shownImage(field(ownSeat(), "handView")));
    }

    @Test
    public void e_theResultComesHandByHand() {
        MauBinhTable.DONE_MILLIS = 200L;
        game.waitForNextRequest("6a", () -> game.clickEnabled("Xếp xong"));
        game.waitFor("the round ends", () -> table().state() == Table.ENDED);
        String[] chis = {"chi1", "chi2", "chi3"};
        String[] types = {"thu", "doi", "mau_thau"};
        for (int chi = 0; chi < 3; chi++) {
            int at = chi;
            game.waitFor("hand " + (chi + 1) + " compared", () -> chis[at].equals(shownImage(field(ownSeat(), "messagePanel"))));
            assertEquals(types[chi], shownImage(field(ownSeat(), "handView")));
            assertTrue(Arrays.asList("thang", "thua", "hoa").contains(shownImage(field(ownSeat(), "resultBadge"))));
        }
    }

    @Test
    public void ea_atTheNextRoundsWaitingReadyCanBeTakenBack() {
        table().holdStart(true);
        game.waitForText("Kết thúc\n ván");
        game.waitFor("the next round waits for players", () -> table().state() == Table.WAITING);
        game.readyThenUnready(table(), "Bỏ sẵn sàng");
    }

    @Test
    public void eb_theJackpotButtonListsTheRoundsWinner() {
        String winner = game.server.tables().winners(1).get(0).getName();
        game.waitForNextRequest("jh", () -> game.click(game.withListener("game.table.RematchListener")));
        game.waitForActor("the winner's row in the history", actor -> actor instanceof Label
                && winner.contentEquals(((Label) actor).getText()) && actor.firstAscendant(GameHistoryTable.class) != null);
        game.closePopups(300L);
    }

    @Test
    public void f_aSpecialHandIsAnnouncedByItselfAndWins() {
        // a room list comes off the render thread (on the network's; here on the test's): the
        // spinner, which the render thread acts and hides on the exit event, is hidden there too
        List<Thread> clearedOn = Collections.synchronizedList(new ArrayList<>());
        Thread render = game.onRender(() -> {
            LoadingSpinner spinner = EngineHolder.getEngine().get(LoadingSpinner.class);
            spinner.show(5);
            ((Actor) field(spinner, "spinner")).addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    return false;
                }

                @Override
                public void setActor(Actor actor) {
                    if (actor == null) {
                        clearedOn.add(Thread.currentThread());
                    }
                    super.setActor(actor);
                }
            });
            return Thread.currentThread();
        });
        PlayerSession session = EngineHolder.getEngine().get(PlayerSession.class);
        session.put(CacheStore.class, session.get(CacheStore.class));
        game.waitFor("the spinner hidden", () -> !clearedOn.isEmpty());
        assertEquals(render, clearedOn.get(0));
        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.table.ButtonClickListener")));
        game.waitForState("ST");
        MauBinhTable.nextHand = SIX_PAIRS;
        game.joinTable(SPECIAL_TABLE);
        int before = game.server.received("6c").size();
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        Frames.Frame announce = game.waitForRequest("6c", before + 1);
        assertEquals(new HashSet<>(SIX_PAIRS), new HashSet<>(CodecRegistry.getTextCodec().decode(announce.params.getUtfString(""))));
        game.waitFor("the special hand wins from each stand-in player", () -> game.onRender(() -> {
            for (BasePanel seat : screen().seatsByName.values()) {
                if (!(seat == ownSeat() ? "thang" : "thua").equals(shownImage(field(seat, "resultBadge")))) {
                    return false;
                }
            }
            return true;
        }));
        assertEquals("luc_phe_bon", shownImage(field(ownSeat(), "handView")));
    }

    @Test
    public void g_atMyOwnTableIInviteAPlayerGetReadyAndStart() {
        game.waitFor("the round is over", () -> table().state() != Table.PLAYING);
        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.table.ButtonClickListener")));
        game.waitForState("ST");
        game.joinTable(GameType.MAU_BINH.getId() * 100 + 4);
        game.waitForNextRequest("iv", () -> game.click(game.withListener("game.table.PlayRequestListener",
                listener -> ((ActionButton) field(listener, "button")).getAccount() == null)));
        game.waitForText("Minh");
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitForNextRequest("st", () -> game.click(game.waitForActor("the start button", actor -> actor == screen().startButton)));
        game.waitFor("the round starts", () -> table().state() == Table.PLAYING);
    }

    private MauBinhTable table() {
        Table table = game.session().table;
        assertNotNull("seated", table);
        return (MauBinhTable) table;
    }

    private TableScreen screen() {
        return (TableScreen) game.state();
    }

    private ShowdownPanel ownSeat() {
        return game.onRender(() -> screen().ownSeat);
    }

    /** Waits until every card of the hand stands still in its place. */
    private void settled() {
        game.waitFor("the cards settle", () -> game.onRender(() -> {
            Group cards = (Group) field(ownSeat(), "cardGroup");
            for (Actor card : cards.getChildren()) {
                if (card.hasActions()) {
                    return false;
                }
            }
            return cards.getChildren().size == MauBinhTable.HAND;
        }));
    }

    /** The card's actor in the player's hand. */
    private Actor card(Card card) {
        return game.onRender(() -> {
            for (Actor actor : ((Group) field(ownSeat(), "cardGroup")).getChildren()) {
                if (((CardActor2) actor).getCard() == card) {
                    return actor;
                }
            }
            throw new AssertionError(card + " is not in hand");
        });
    }

    /** The cards of one of the three hands on screen. */
    @SuppressWarnings("unchecked")
    private List<Card> pile(String name) {
        return game.onRender(() -> {
            List<Card> cards = new ArrayList<>();
            for (Actor actor : (List<Actor>) field(ownSeat(), name)) {
                cards.add(((CardActor2) actor).getCard());
            }
            return cards;
        });
    }

    /** The hand as arranged on screen: the first five, the middle five, the last three. */
    private List<Card> arrangement() {
        List<Card> cards = new ArrayList<>(pile("leftPile"));
        cards.addAll(pile("middlePile"));
        cards.addAll(pile("rightPile"));
        return cards;
    }

    /** The atlas name of the picture that the widget shows, or null when it is hidden. */
    private String shownImage(Object widget) {
        return game.onRender(() -> {
            for (Actor actor = (Actor) widget; actor != null; actor = actor.getParent()) {
                if (!actor.isVisible()) {
                    return null;
                }
            }
            for (Actor child : ((Group) widget).getChildren()) {
                if (child instanceof Image && ((Image) child).getDrawable() instanceof TextureRegionDrawable) {
                    return ((AtlasRegion) ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion()).name;
                }
            }
            return null;
        });
    }
}
