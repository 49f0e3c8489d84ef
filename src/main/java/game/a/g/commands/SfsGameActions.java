/*
 * Turns each game command into a SmartFox extension request and sends it through the SmartFox
 * client, which is looked up from the service locator on every call. Each request is addressed to
 * the current room. currentRoom rebuilds that room every time from the room id in the player
 * session's RoomSettings, so the session should hold those settings before any command is sent.
 * Only raise carries a value; the other requests go out with an empty parameter object.
 */
package game.a.g.commands;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.GameCommand;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;
import game.net.message.RoomSettings;
import game.net.callback.ByteArrayCallback;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Sends Lieng game requests to the server through SmartFox.
 */
public class SfsGameActions extends BaseSender implements GameActions {

  /**
   * Shared, empty parameter object that start, call and fold all pass as the same instance.
   */
  public static final ISFSObject emptyParams = new SFSObject();
  private final ServiceLocator services;
  private final CardCodec<String> codec;
  private final PlayerSession session;
  private final PacketDecoder decoder;

  /**
   * Looks up the callback for BaseSender and the session and decoder once, at construction; the
   * SmartFox client is looked up later, on each send.
   */
  public SfsGameActions(ServiceLocator services) {
    super(services.get(ByteArrayCallback.class));
    this.services = services;
    codec = CodecRegistry.getTextCodec();
    session = services.get(PlayerSession.class);
    decoder = services.get(PacketDecoder.class);
  }

  /**
   * Builds a room that holds only the id from RoomSettings and an empty name, which is enough to
   * address the request. It returns null when there is no session or no settings, and that null is
   * passed into the request as it is.
   */
  private Room currentRoom() {
    if (services.get(PlayerSession.class) != null
        && services.get(PlayerSession.class).get(RoomSettings.class) != null) {
      return new SFSRoom(services.get(PlayerSession.class).get(RoomSettings.class)
          .getRoomId(), "");
    } else {
      return null;
    }
  }

  @Override
  public void startGame() {
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.R_START_GAME_CMD.getCode(), emptyParams,
            currentRoom()));
  }

  @Override
  public void raise(int amount) {
    ISFSObject p = new SFSObject();
    // The amount is sent exactly as given, under the key "b".
    p.putInt("b", amount);
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.LIENG_RAISE.getCode(), p, currentRoom()));
  }

  @Override
  public void call() {
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.LIENG_CALL.getCode(), emptyParams, currentRoom()));
  }

  @Override
  public void fold() {
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.LIENG_FOLD.getCode(), emptyParams, currentRoom()));
  }

  /**
   * Ready, unready and continue go as room extension requests ("ry", "uy", "rd"), as the other
   * requests here do.
   */
  @Override
  public void sendReady() {
    // Builds a new empty object for each request, unlike the shared emptyParams used by start,
    // call and fold.
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.R_READY_CMD.getCode(), new SFSObject(), currentRoom()));
  }

  @Override
  public void sendUnready() {
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.R_UNREADY_CMD.getCode(), new SFSObject(), currentRoom()));
  }

  @Override
  public void sendContinue() {
    services.get(SmartFox.class).send(
        new ExtensionRequest(GameCommand.R_CONTINUE_CMD.getCode(), new SFSObject(), currentRoom()));
  }

}
