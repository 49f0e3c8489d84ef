/*
 * Runs SfsEventTranslator over plain SmartFox client events, such as connection, login and
 * connectionLost, and checks which game event each becomes. The event type picks the kind of game
 * event, and one argument from the event map is the input.
 */
package game.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import game.a.d.e.moderation.CodedEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.app.core.event.GameEvent;
import game.net.message.CommonServerEvent;
import sfs2x.client.core.BaseEvent;

/**
 * The SmartFox client's own events (not extension responses) each become one game event.
 */
public class SfsEventTranslatorTest {

    /**
     * No extension decoders are needed, because none of these events is an extension response.
     */
    private final SfsEventTranslator translator = new SfsEventTranslator(Collections.<ExtensionEventDecoder>emptyList());

    /**
     * Each event carries just the one argument the translator reads, and exactly one game event
     * must come back.
     */
    private GameEvent translate(String type, String key, Object value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put(key, value);
        List<GameEvent> events = translator.decode(new BaseEvent(type, arguments));
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void connectionBecomesAFlagEventCarryingSuccess() {
        // The success flag is copied into the event in both directions, not just set on any
        // connection.
        assertTrue(((FlagEvent) translate("connection", "success", Boolean.TRUE)).getEnabled());
        assertFalse(((FlagEvent) translate("connection", "success", Boolean.FALSE)).getEnabled());
    }

    @Test
    public void loginAndLoginErrorBecomeTheirEvents() {
        assertTrue(translate("login", "zone", "1w") instanceof CommonServerEvent);
        // The error code is passed as a Short, the type the translator is given for it here.
        assertTrue(translate("loginError", "errorCode", Short.valueOf((short) 2)) instanceof CodedEvent);
    }

    @Test
    public void connectionLostBecomesAKickTypeEvent() {
        assertTrue(translate("connectionLost", "reason", "idle") instanceof KickTypeEvent);
        // Both reasons give the same event type; the reason does not pick a different class.
        assertTrue(translate("connectionLost", "reason", "kick") instanceof KickTypeEvent);
    }
}
