/*
 * Builds a login packet for each login flow and passes it to the byte callback inherited from
 * BaseSender. Each method fills a LoginPayload from the RoomData that the PlatformService supplies
 * and then adds the flow's own credentials. The payload is turned into bytes by the PacketDecoder
 * and passed through the PacketCodec taken from the locator. buildPacket then wraps the result
 * under the LOGIN command id. SfsLoginCommander overrides all four flows and reuses the protected
 * constructors.
 */
package game.login;

import game.app.core.platform.PlatformService;
import game.app.core.platform.RoomData;
import game.app.GameCommand;
import game.di.ServiceLocator;
import game.net.callback.ByteArrayCallback;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class NettyLoginCommander.
 */
public class NettyLoginCommander extends BaseSender implements LoginCommander {

    private final static Logger LOG = LoggerFactory.getLogger("NettyLoginCommander");

    private ServiceLocator injector;
    /**
     * Serializes a LoginPayload to raw bytes through toBytes before the codec step.
     */
    private PacketDecoder connection2;
    private PlatformService session;

    @Override
    public void loginPlayNow() {
        // Every flow starts the same way: channel, device id, server, client version and referral
        // code come from the room data. The flows then differ only in login type and credentials,
        // and in whether the account name or a login action is set.
        final RoomData roomData = session.getRoomData();
        final PacketCodec codec = injector.get(PacketCodec.class);
        final LoginPayload payload = new LoginPayload();
        payload.setChannelId(roomData.getChannelId());
        payload.setDeviceId(roomData.getDeviceId());
        payload.setLoginType(LoginType.PLAYNOW);
        payload.setServer(roomData.getServer());
        payload.setClientVersion(roomData.getClientVersion());
        payload.setReferralCode(roomData.getReferralCode());
        payload.setAccountName(roomData.getAccountName());
        // The payload is serialized first and only then encoded. With TimeXorCodec, the result is
        // the 8 big-endian bytes of the send time followed by the payload XORed with that time
        // mixed with the key, so a 20-byte payload becomes 28 bytes.
        final byte[] body = codec.encode(connection2.toBytes(payload));
        connection.onData(buildPacket(GameCommand.LOGIN.getId(), body));

    }

    @Override
    public void loginFacebook(String fToken, long fbId) {
        final RoomData roomData = session.getRoomData();
        final PacketCodec codec = injector.get(PacketCodec.class);
        final LoginPayload payload = new LoginPayload();
        payload.setChannelId(roomData.getChannelId());
        payload.setDeviceId(roomData.getDeviceId());
        payload.setLoginType(LoginType.FACEBOOK);
        payload.setServer(roomData.getServer());
        payload.setClientVersion(roomData.getClientVersion());
        payload.setReferralCode(roomData.getReferralCode());
        payload.setFacebookToken(fToken);
        // The Facebook id goes in as a long beside the token, while the username and password stay
        // null.
        payload.setFbId(fbId);
        payload.setAccountName(roomData.getAccountName());
        final byte[] body = codec.encode(connection2.toBytes(payload));
        connection.onData(buildPacket(GameCommand.LOGIN.getId(), body));
    }

    @Override
    public void loginPassword(String user, String password) {
        LOG.debug("Login Password {}", user);
        final PacketCodec codec = injector.get(PacketCodec.class);
        final RoomData roomData = session.getRoomData();
        final LoginPayload payload = new LoginPayload();
        payload.setChannelId(roomData.getChannelId());
        payload.setDeviceId(roomData.getDeviceId());
        payload.setLoginType(LoginType.PASSWORD);
        payload.setServer(roomData.getServer());
        // Only this flow sets a LoginAction, LOGIN_PASSWORD; the other three leave it null.
        payload.setLoginAction(LoginAction.LOGIN_PASSWORD);
        payload.setClientVersion(roomData.getClientVersion());
        payload.setReferralCode(roomData.getReferralCode());
        payload.setUsername(user);
        payload.setPassword(password);
        final byte[] body = codec.encode(connection2.toBytes(payload));
        connection.onData(buildPacket(GameCommand.LOGIN.getId(), body));
    }

    @Override
    public void registerPassword(String username, String password, String confirmPass) {
        final PacketCodec codec = injector.get(PacketCodec.class);
        final RoomData roomData = session.getRoomData();
        final LoginPayload payload = new LoginPayload();
        payload.setChannelId(roomData.getChannelId());
        payload.setDeviceId(roomData.getDeviceId());
        payload.setLoginType(LoginType.REGISTER_PASSWORD);
        payload.setServer(roomData.getServer());
        payload.setClientVersion(roomData.getClientVersion());
        payload.setReferralCode(roomData.getReferralCode());
        payload.setUsername(username);
        payload.setPassword(password);
        // The confirmation is sent as entered, and no comparison with the password happens before
        // sending.
        payload.setConfirmPassword(confirmPass);
        final byte[] body = codec.encode(connection2.toBytes(payload));
        connection.onData(buildPacket(GameCommand.LOGIN.getId(), body));
    }

    /**
     * Gives BaseSender a null callback; SfsLoginCommander uses the other constructor with the
     * locator's ByteArrayCallback instead.
     */
    protected NettyLoginCommander() {
        super(null);
    }

    protected NettyLoginCommander(ByteArrayCallback connection) {
        super(connection);
    }
}
