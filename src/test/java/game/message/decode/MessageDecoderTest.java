/*
 * Builds a betting-phase room state with one player who is also the master, two past results and
 * one bet, and checks that MessageDecoder turns its bytes into a single GameStateEvent. Each field
 * set on the packet is read back from the event or its player and bet.
 */
package game.message.decode;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.oddeven.model.data.PacketUtil;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.model.game.room.RoomStatePacket;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.GameState;
import game.event.GameStateEvent;
import io.b.d;
import io.b.o;
import io.b.r;

public class MessageDecoderTest {

    @Test
    public void roomStateWhileBettingComesOutAsGameStateWithBetsAndPastResults() {
        PlayerMessage master = new PlayerMessage();
        master.setName("cai");
        master.setAccountId(501);
        master.setFacebookId("42");
        master.setChips(9000L);
        master.setExperience(70L);
        BetPosition onOdd = new BetPosition();
        onOdd.setPlayerId(502);
        onOdd.setType(BetType2.ODD);
        onOdd.setCount(3);

        RoomStatePacket packet = new RoomStatePacket();
        packet.setState(GameState.BET.getValue());
        packet.setGameMode(1);
        // One byte per past result, each a BetType2 id; they come back from getResultTypes in the
        // same order.
        packet.setRoomInfo(d.a(new byte[] {(byte) BetType2.ALL_RED.getId(), (byte) BetType2.EVEN.getId()}));
        packet.setMasterId(501);
        packet.setPlayers(Arrays.asList(master));
        packet.setCountDown(15000);
        // Bets are packed with PacketUtil.encodeBetPositions and come back unpacked from
        // getPositionBets.
        packet.setBettings(d.a(PacketUtil.encodeBetPositions(Arrays.asList(onOdd))));
        byte[] bytes = r.a(packet, RoomStatePacket.getSchema(), o.a(512));

        // The command id picks the room-state decoding for these bytes.
        List<GameEvent> events = new MessageDecoder().decodeMessages(GameCommand2.OE_ROOM_STATE_CMD.getId(), bytes);

        assertEquals(1, events.size());
        GameStateEvent state = (GameStateEvent) events.get(0);
        assertEquals(GameState.BET, state.getState());
        assertEquals(Integer.valueOf(1), state.getMode().getMode());
        // The master id, 501, equals the player's account id, and comes back unchanged as the
        // master position.
        assertEquals(Integer.valueOf(501), state.getMasterPosition());
        assertEquals(Integer.valueOf(15000), state.getCountDown().getTime());
        assertEquals(Arrays.asList(BetType2.ALL_RED, BetType2.EVEN), state.getResultTypes());
        PlayerData player = state.getPlayers().get(0);
        assertEquals("cai", player.getName());
        assertEquals(Integer.valueOf(501), player.getUserId());
        assertEquals(Long.valueOf(9000L), player.getChips());
        assertEquals(Long.valueOf(70L), player.getExperience());
        // The avatar is built from the facebook id set above, 42, with a fixed size.
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", player.getAvatar());
        BetPosition bet = state.getPositionBets().get(0);
        assertEquals(502, bet.getPlayerId());
        assertEquals(BetType2.ODD, bet.getType());
        assertEquals(3, bet.getCount());
    }
}
