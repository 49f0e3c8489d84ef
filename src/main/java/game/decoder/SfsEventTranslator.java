/*
 * Turns raw SmartFox client events into game events. Extension responses are offered to the
 * injected per-game decoders in list order, and the first one returning a non-empty list supplies
 * the result. Other event types are mapped one-to-one by decodeSingle and wrapped in a list. Any
 * exception during decoding is logged and turned into a null result.
 */
package game.decoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.Arrays;
import java.util.List;

import game.app.core.event.GameEvent;
import game.net.message.CommonServerEvent;
import game.a.d.e.moderation.CodedEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickType;
import game.a.d.e.moderation.KickTypeEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sfs2x.client.core.BaseEvent;

public class SfsEventTranslator implements EventDecoder<BaseEvent> {
    private static final Logger log = LoggerFactory.getLogger(SfsEventTranslator.class);
    /**
     * The order of this list decides priority when two decoders both recognise a command.
     */
    private final List<ExtensionEventDecoder> decoders;

    public SfsEventTranslator(List<ExtensionEventDecoder> decoders) {
        this.decoders = decoders;
    }

    @Override
    public List<GameEvent> decode(BaseEvent event) {
        try {
            // Only extension responses are read through the "cmd" and "params" arguments; the
            // other types use their own argument keys in decodeSingle.
            if (event.getType() == "extensionResponse") {
                String cmd = (String)event.getArguments().get("cmd");
                ISFSObject params = (ISFSObject)event.getArguments().get("params");

                // The first decoder that produces events for the command wins
                for (ExtensionEventDecoder decoder : decoders) {
                    List<GameEvent> gameEvents = decoder.decodeCommand(cmd, params);
                    if (gameEvents != null && gameEvents.size() > 0) {
                        return gameEvents;
                    }
                }

                // No decoder recognised the command; the caller sees null, just as it would for a
                // decoding failure.
                return null;
            }

            return Arrays.asList(decodeSingle(event));
        } catch (Exception e) {
            e.printStackTrace();
            log.error("Error parse Data from Server :" + e.getMessage());
        }

        return null;
    }

    private GameEvent decodeSingle(BaseEvent event) {
        GameEvent gameEvent = null;
        if (event.getType() == "loginError") {
            // Casts, then unboxes, the errorCode argument to a short before wrapping it in a
            // CodedEvent.
            short errcode = (Short)event.getArguments().get("errorCode");
            log.warn("LOGIN_ERROR: {}", errcode);
            gameEvent = new CodedEvent(errcode);
        } else if (event.getType() == "login") {
            gameEvent = new CommonServerEvent("Login");
        } else if (event.getType() == "connection") {
            log.warn("LOGIN_STATUS {}", event.getArguments().get("success"));
            if (Boolean.valueOf(((Boolean) event.getArguments().get("success"))))
                gameEvent = new FlagEvent(true);
            else
                gameEvent = new FlagEvent(false);
        } else if (event.getType() == "connectionLost") {
            String reason = (String)event.getArguments().get("reason");
            KickType kickType = KickType.UNKNOWN;

            // A reason that is missing or not listed here stays KickType.UNKNOWN.
            if (reason == "manual") {
                kickType = KickType.MANUAL;
            } else if (reason == "idle") {
                kickType = KickType.IDLE;
            } else if (reason == "kick") {
                kickType = KickType.KICK;
            } else if (reason == "ban") {
                kickType = KickType.BAN;
            }

            log.info("CONNECTION_LOST: {}", kickType);
            gameEvent = new KickTypeEvent(kickType);
        } else if (event.getType() == "connectionResume") {
            log.info("CONNECTION_RESUME: {}");
            // Resume and retry both produce a KickTypeEvent with a null kick type, unlike
            // connectionLost, which always supplies one.
            gameEvent = new KickTypeEvent(null);
        } else if (event.getType() == "connectionRetry") {
            log.info("CONNECTION_LOST: {}");
            gameEvent = new KickTypeEvent(null);
        }

        // Event types not matched above, such as roomJoin, leave gameEvent null.
        return gameEvent;
    }


}
