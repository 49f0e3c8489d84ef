/*
 * Feeds protobuf bytes, built with Wire, through SfsEventTranslator with the common decoder, as
 * SmartFox extension responses. Each test then reads the result where a screen would, either from
 * the returned event or from the PlayerProfile in the registered session. setUp must run first,
 * because the decoder and the engine both use the same ServiceRegistry.
 */
package game.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.a.d.e.shop.economy.AnnouncementsEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.app.EngineHolder;
import game.app.GameCommand2;
import game.app.core.event.GameEvent;
import game.app.core.room.RoomData;
import game.app.core.session.PlayerSession;
import game.app.core.session.model.BonusInfo;
import game.app.core.session.model.CardItem2;
import game.app.core.session.model.RoomInfo;
import game.app.core.session.profile.ItemEntry;
import game.app.core.session.profile.PlayerProfile;
import game.app.data.entity.JackpotEntry;
import game.di.ServiceRegistry;
import game.net.codec.ClientSerializer;
import game.net.message.RoomInfoEvent;
import game.net.message.UserMessageEvent;
import game.net.message.UserSetEvent;
import game.protocol.decoder.PacketDecoder;
import sfs2x.client.core.BaseEvent;

/**
 * The account answers as the home screen, the gifts panel, the inbox and the cash-out panel read
 * them: each decoder fills the record under its own field names, and the screens must get back
 * what the server sent under theirs.
 */
public class AccountAnswersTest {

    private PlayerSession session;
    private SfsEventTranslator translator;

    @Before
    public void setUp() {
        // A fresh registry and session for each test keep one test's profile data from leaking
        // into the next.
        ServiceRegistry locator = new ServiceRegistry();
        session = new PlayerSession();
        locator.register(PlayerSession.class, session);
        locator.register(PacketDecoder.class, new ClientSerializer());
        // The daily gift is stored through the engine's session.
        EngineHolder.setEngine(locator);
        // Only CommonGameEventDecoder is given, so every command in these tests must be one it
        // decodes.
        translator = new SfsEventTranslator(Arrays.<ExtensionEventDecoder>asList(new CommonGameEventDecoder(locator)));
    }

    @After
    public void tearDown() {
        // EngineHolder is static, so it is cleared so that no later test sees this test's
        // registry.
        EngineHolder.setEngine(null);
    }

    /**
     * Builds the event a SmartFox extension response carries: cmd names the command, and params
     * holds the payload bytes under the given key. The decoder's result is returned as a list of
     * game events.
     */
    private List<GameEvent> answer(String cmd, String key, byte[] message) {
        SFSObject params = new SFSObject();
        params.putByteArray(key, message);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("cmd", cmd);
        arguments.put("params", params);
        return translator.decode(new BaseEvent("extensionResponse", arguments));
    }

    /** A cash-out record on the wire: id 1, code 2, status 3, card type 4, serial 5, amount 6, PIN 7, time 8. */
    private static Wire cashOut(String id, String code, int status, String serial, String pin, long time) {
        // Card type is always 1 and amount always 50000, so assertions on those fields check
        // decoding, not the inputs.
        return new Wire().string(1, id).string(2, code).varint(3, status).varint(4, 1).string(5, serial)
                .varint(6, 50000).string(7, pin).varint(8, time);
    }

    @Test
    public void cashOutHistoryGivesTheHistoryTableItsColumnsNewestFirst() {
        // Two records under the same field 1 make a repeated field, read as a list of two items.
        byte[] bytes = new Wire()
                .message(1, cashOut("c1", "VIETTEL 50K", 2, "SER-1", "0123456", 1000L))
                .message(1, cashOut("c2", "VINA 50K", 1, "SER-2", "0999", 2000L))
                .bytes();

        List<GameEvent> events = answer(GameCommand2.LR_HISTORIES.getCode(), "m", bytes);

        List<CardItem2> items = new ArrayList<>(((UserSetEvent) events.get(0)).getUsers());
        // CardItem2's natural order puts c2 (time 2000) before c1 (time 1000), which is the order
        // the history table wants.
        Collections.sort(items);
        assertEquals("c2", items.get(0).getId());
        CardItem2 delivered = items.get(1);
        assertEquals("c1", delivered.getId());
        assertEquals("VIETTEL 50K", delivered.getCode());
        assertEquals(Integer.valueOf(2), delivered.getStatus());
        assertEquals(Integer.valueOf(1), delivered.getCardType());
        assertEquals("SER-1", delivered.getSerial());
        // A PIN keeps its leading zero.
        assertEquals("0123456", delivered.getPin());
        assertEquals(Integer.valueOf(50000), delivered.getAmount());
        assertEquals(Long.valueOf(1000L), delivered.getTime());
    }

    @Test
    public void anEmptyMailboxGivesTheInboxNoMessages() {
        // An empty payload is a message with no fields; the decoder must still give an empty list,
        // not null.
        List<GameEvent> events = answer(GameCommand2.MESSAGES.getCode(), "m", new byte[0]);

        assertEquals(Collections.emptyList(), ((UserMessageEvent) events.get(0)).getMessages());
    }

    @Test
    public void cashOutResultGivesTheNoticeItsStatusCodeAndValue() {
        byte[] bytes = cashOut("c1", "VIETTEL 50K", 2, "SER-1", "0123456", 1000L).bytes();

        List<GameEvent> events = answer(GameCommand2.CO_CARD.getCode(), "m", bytes);

        CardItem2 item = ((DataEvent) events.get(0)).getItem();
        assertEquals(Integer.valueOf(2), item.getStatus());
        assertEquals("VIETTEL 50K", item.getCode());
        assertEquals(Integer.valueOf(50000), item.getAmount());
    }

    @Test
    public void freeCoinConfigGivesTheGiftsPanelItsRewardsShareTextsAndClaims() {
        // Fields 13 to 19 fill the config; field 16 set to 1 reads back as getRateUsed() being
        // TRUE.
        Wire config = new Wire().varint(13, 2000L).varint(14, 3000L).varint(15, 5000L).varint(16, 1)
                .string(17, "https://example.invalid/game").string(18, "Title").string(19, "Description");
        // like claimed, share not claimed, rate left out
        Wire bonus = new Wire().varint(1, 1).varint(2, 0);
        // The decoder returns nothing the test checks here; the result lands in the profile's
        // daily bonus.
        byte[] bytes = new Wire().message(1, config).message(2, bonus).bytes();

        answer(GameCommand2.PUSH_FREECOIN_INFO.getCode(), "m", bytes);

        RoomInfo gifts = session.get(PlayerProfile.class).getDailyBonus();
        // The gift-code row shows while the config carries no gift-code use.
        assertNull(gifts.getGiftcodeUsed());
        assertEquals(Long.valueOf(2000L), gifts.getLikeReward());
        assertEquals(Long.valueOf(3000L), gifts.getShareReward());
        assertEquals(Long.valueOf(5000L), gifts.getRateReward());
        assertEquals(Boolean.TRUE, gifts.getRateUsed());
        assertEquals("https://example.invalid/game", gifts.getShareLink());
        assertEquals("Title", gifts.getShareTitle());
        assertEquals("Description", gifts.getShareDescription());
        BonusInfo claims = gifts.getBonusInfo();
        // The share flag was written as an explicit 0, so it reads FALSE, while the absent rate
        // flag reads null.
        assertEquals(Boolean.TRUE, claims.getLikeClaimed());
        assertEquals(Boolean.FALSE, claims.getShareClaimed());
        assertNull(claims.getRateClaimed());
    }

    @Test
    public void agenciesGiveTheAgentsTableTheAccountToTransferTo() {
        Wire agent = new Wire().varint(1, 7).string(2, "Agent Seven").string(6, "agent07").string(7, "0900000007")
                .string(8, "Ha Noi");
        // This command's payload sits under the empty key, not "m".
        answer(GameCommand2.AGENCIES.getCode(), "", new Wire().message(1, agent).bytes());

        ItemEntry entry = session.get(PlayerProfile.class).getDealerRecord().getItems().get(0);
        assertEquals("Agent Seven", entry.getName());
        assertEquals("agent07", entry.getAccount());
        assertEquals("0900000007", entry.getPhone());
        assertEquals("Ha Noi", entry.getAddress());
    }

    @Test
    public void announcementsKeepTheLinkTheInboxOpens() {
        Wire notice = new Wire().string(1, "Event").string(2, "Double gold today").varint(3, 1000L)
                .string(4, "https://example.invalid/event");
        // The second notice has only field 1, so its link must stay null rather than carry over
        // from the first.
        byte[] bytes = new Wire().message(1, notice).message(1, new Wire().string(1, "Plain")).bytes();

        List<GameEvent> events = answer(GameCommand2.PUSH_ANNOUNCEMENTS.getCode(), "m", bytes);

        List<JackpotEntry> entries = ((AnnouncementsEvent) events.get(0)).getAnnouncements();
        assertEquals("Double gold today", entries.get(0).getContent());
        assertEquals("https://example.invalid/event", entries.get(0).getLink());
        assertNull(entries.get(1).getLink());
    }

    @Test
    public void dailyGiftGivesTheRewardDialogItsDaysTodayAndTextAndStaysForTheCheckIn() {
        // Field 2 is repeated three times, and the amounts keep wire order; field 1 is the
        // selected index.
        Wire gift = new Wire().varint(1, 2).varint(2, 1000L).varint(2, 2000L).varint(2, 3000L).varint(3, 1)
                .varint(4, 3000L).string(5, "Bạn nhận được 3.000 Vàng");

        List<GameEvent> events = answer(GameCommand2.PUSH_DAILY_GIFT.getCode(), "m", gift.bytes());

        RoomData data = ((RoomInfoEvent) events.get(0)).getRoomData();
        assertEquals(Arrays.asList(1000L, 2000L, 3000L), data.getAmounts());
        assertEquals(Integer.valueOf(2), data.getSelectedIndex());
        assertEquals("Bạn nhận được 3.000 Vàng", data.getMessage());
        // The gifts panel's check-in row shows the same gift again.
        assertSame(data, session.get(PlayerProfile.class).getDailyGift().getGift());
    }

    /** Protobuf wire bytes written field by field. */
    private static final class Wire {
        /**
         * Fields are written in call order, and nothing checks field numbers or order, so tests
         * can repeat or skip fields freely.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Wire varint(int field, long value) {
            // A tag is the field number shifted left by three over the wire type; wire type 0
            // means varint.
            raw(field << 3);
            raw(value);
            return this;
        }

        Wire string(int field, String value) {
            return lengthDelimited(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Wire message(int field, Wire message) {
            return lengthDelimited(field, message.bytes());
        }

        byte[] bytes() {
            return out.toByteArray();
        }

        private Wire lengthDelimited(int field, byte[] value) {
            // Wire type 2 means length-delimited: the tag, then the byte count as a varint, then
            // the bytes. For example, field 1 gives tag byte 10.
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        /**
         * Base-128 varint: low seven bits first, with the high bit set on every byte but the last.
         * 50000 becomes 0xD0 0x86 0x03, because 50000 & 0x7F is 80, 50000 >>> 7 is 390, 390 & 0x7F
         * is 6, and 390 >>> 7 is 3.
         */
        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                // The unsigned shift ends the loop for negative values as well, which then take
                // ten bytes.
                value >>>= 7;
            }
            out.write((int) value);
        }
    }
}
