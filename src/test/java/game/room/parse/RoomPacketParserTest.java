/*
 * Checks that RoomPacketParser turns the bytes of a RoomStatePacket in the playing state into a
 * single RoundResponse. The tests build the packet from message objects and pass its bytes with
 * the LIENG_ROOMSTATE command id. They then read back the room, the players and their readiness,
 * each player's status and the bet limits.
 */
package game.room.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.a.g.model.RoomState;
import game.a.g.player.PlayerStatus;
import game.a.g.response.RoundResponse;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.network.proto.packet.lieng.PlayerStatePacket;
import game.app.network.proto.packet.lieng.RoomStatePacket;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.cards.codec.CodecRegistry;
import io.b.o;
import io.b.r;

public class RoomPacketParserTest {

    @Test
    public void roomStateWhilePlayingComesOutAsRoundWithReadyPlayersAndTheirCards() {
        CardsMessage roomInfo = new CardsMessage();
        roomInfo.setHostId(2);
        roomInfo.setId(9);
        roomInfo.setName("Lieng 9");
        PlayerMessage an = new PlayerMessage();
        an.setName("an");
        an.setSeat(0);
        an.setAccountId(1001);
        an.setMoney(8000L);
        PlayerMessage binh = new PlayerMessage();
        binh.setName("binh");
        binh.setSeat(2);
        binh.setAccountId(1002);
        binh.setChips(300L);
        // The hand is encoded with the text codec into the first player's state and compared back
        // as a list after parsing, so the card order must survive the round trip.
        List<Card> hand = Arrays.asList(Card.CARD_1, Card.CARD_14, Card.CARD_27);

        PlayerStatePacket anState = new PlayerStatePacket();
        anState.setPlayer(an);
        anState.setRank(1);
        anState.setChips(400L);
        anState.setCards(CodecRegistry.getTextCodec().encode(hand));
        PlayerStatePacket binhState = new PlayerStatePacket();
        binhState.setPlayer(binh);
        // The second player's state carries no cards, which must come out as an empty card list.
        binhState.setChips(100L);

        RoomStatePacket packet = new RoomStatePacket();
        packet.setState(RoomState.PLAYING.getValue());
        packet.setRoomInfo(roomInfo);
        packet.setPlayerStates(Arrays.asList(anState, binhState));
        // Only 1002, the second player's account id, is ready, so the first player comes out not
        // ready and the second ready.
        packet.setReadyIds(Arrays.asList(1002));
        byte[] bytes = r.a(packet, RoomStatePacket.getSchema(), o.a(512));

        // Here players and statuses come out in the order of the packet's player states.
        List<GameEvent> events = new RoomPacketParser().parse(GameCommand2.LIENG_ROOMSTATE.getId(), bytes);

        assertEquals(1, events.size());
        RoundResponse round = (RoundResponse) events.get(0);
        assertEquals(RoomState.PLAYING, round.getState());
        assertEquals("Lieng 9", round.getPot().getName());
        assertEquals(Integer.valueOf(9), round.getPot().getId());
        assertEquals(2, round.getPlayers().size());
        PlayerData first = round.getPlayers().get(0);
        assertEquals("an", first.getName());
        // The first player's 8000 comes from setMoney; the second player's 300 comes from the
        // chips set on his PlayerMessage. The 400 on the first state packet goes to the status
        // instead.
        assertEquals(Long.valueOf(8000L), first.getMoney());
        assertFalse(first.isReady());
        PlayerData second = round.getPlayers().get(1);
        assertEquals(Integer.valueOf(2), second.getSeat());
        assertEquals(Long.valueOf(300L), second.getMoney());
        assertTrue(second.isReady());
        PlayerStatus status = round.getPlayerStatuses().get(0);
        // The status seat, 0, is the first player's seat from his PlayerMessage, while the rank
        // and chips come from his state packet.
        assertEquals(0, status.getSeat());
        assertEquals(Integer.valueOf(1), status.getRank());
        assertEquals(Long.valueOf(400L), status.getChips());
        assertEquals(hand, new ArrayList<>(status.getCards()));
        assertTrue(round.getPlayerStatuses().get(1).getCards().isEmpty());
    }

    @Test
    public void roomStateWhilePlayingCarriesTheRaiseLimits() {
        CardsMessage betRange = new CardsMessage();
        betRange.setMinBet(500);
        betRange.setMaxBet(20000);
        // Only the state and the bet range are set, with no room info or players, yet parse still
        // returns a RoundResponse first.
        RoomStatePacket packet = new RoomStatePacket();
        packet.setState(RoomState.PLAYING.getValue());
        packet.setBetRange(betRange);
        byte[] bytes = r.a(packet, RoomStatePacket.getSchema(), o.a(512));

        RoundResponse round = (RoundResponse) new RoomPacketParser()
                .parse(GameCommand2.LIENG_ROOMSTATE.getId(), bytes).get(0);

        // the raise slider runs from the smallest to the largest bet
        assertEquals(Integer.valueOf(500), round.getBetLimits().getMinBet());
        assertEquals(Integer.valueOf(20000), round.getBetLimits().getMaxBet());
    }
}
