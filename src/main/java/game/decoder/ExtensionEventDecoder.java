/*
 * Contract for turning one server command and its parameters into game events.
 */
package game.decoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.List;

import game.app.core.event.GameEvent;

public interface ExtensionEventDecoder {
    List<GameEvent> decodeCommand(String cmd, ISFSObject params);
}
