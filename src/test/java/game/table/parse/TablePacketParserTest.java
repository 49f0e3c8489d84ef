/*
 * Checks that TablePacketParser turns packet bytes, keyed by a command id, into game events. A
 * table-state packet is built field by field, and the single RoomUpdateMessage it yields is read
 * back field by field. One-byte done and undone payloads come back as a counter and a score
 * carrying that byte.
 */
package game.table.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.network.proto.packet.maubinh.TableStatePacket;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.cards.codec.CodecRegistry;
import game.room.message.CounterMessage;
import game.room.message.RoomUpdateMessage;
import game.room.message.ScoreMessage;
import game.room.model.RoomState;
import io.b.o;
import io.b.r;

public class TablePacketParserTest {

    @Test
    public void roomStateWhilePlayingComesOutAsRoomUpdate() {
        CardsMessage roomInfo = new CardsMessage();
        // The host id and the name set here are what the update later exposes as its turn, not the
        // players' seats.
        roomInfo.setHostId(1);
        roomInfo.setId(7);
        roomInfo.setName("MB 7");
        PlayerMessage host = new PlayerMessage();
        host.setName("an");
        host.setSeat(1);
        // The host's amount goes in as money and the guest's as chips, yet both are read back
        // through getMoney.
        host.setMoney(5000L);
        PlayerMessage guest = new PlayerMessage();
        guest.setName("binh");
        guest.setSeat(3);
        guest.setChips(1200L);
        // Four cards encoded with the text codec; the decoded list must match in the same order.
        List<Card> hand = Arrays.asList(Card.CARD_1, Card.CARD_14, Card.CARD_27, Card.CARD_52);

        TableStatePacket packet = new TableStatePacket();
        packet.setState(RoomState.PLAYING.getCode());
        packet.setRoomInfo(roomInfo);
        packet.setPlayers(Arrays.asList(host, guest));
        packet.setTimeRemaining(42);
        packet.setCards(CodecRegistry.getTextCodec().encode(hand));
        byte[] bytes = r.a(packet, TableStatePacket.getSchema(), o.a(512));

        List<GameEvent> events = new TablePacketParser().parse(GameCommand2.MB_ROOMSTATE.getId(), bytes);

        // A room-state packet must yield exactly one event.
        assertEquals(1, events.size());
        RoomUpdateMessage update = (RoomUpdateMessage) events.get(0);
        assertEquals(RoomState.PLAYING, update.getState());
        assertEquals(Integer.valueOf(1), update.getTurn().getValue());
        assertEquals("MB 7", update.getTurn().getName());
        assertEquals(2, update.getHands().size());
        assertEquals("an", update.getHands().get(0).getName());
        assertEquals(Long.valueOf(5000L), update.getHands().get(0).getMoney());
        assertEquals(Integer.valueOf(3), update.getHands().get(1).getSeat());
        assertEquals(Long.valueOf(1200L), update.getHands().get(1).getMoney());
        // The packet's 42 seconds remaining surface as the ranking's duration.
        assertEquals(42, update.getRanking().getDuration());
        // The cards are copied into an ArrayList so that equals compares them as a List, whatever
        // collection the update returns.
        assertEquals(hand, new ArrayList<>(update.getCards()));
        // This packet leaves the update's game state unset.
        assertNull(update.getGameState());
    }

    @Test
    public void arrangedAndRearrangingSeatsComeFromTheServersIds() {
        TablePacketParser parser = new TablePacketParser();
        // The same parser handles both commands; the single payload byte, 2, is read back as the
        // counter's value.
        List<GameEvent> done = parser.parse(GameCommand2.MB_DONE.getId(), new byte[] {2});
        assertEquals(2, ((CounterMessage) done.get(0)).getValue());
        List<GameEvent> undone = parser.parse(GameCommand2.MB_UNDONE.getId(), new byte[] {3});
        // The undone byte, 3, becomes the ScoreMessage's score.
        assertEquals(3, ((ScoreMessage) undone.get(0)).getScore());
    }
}
