/*
 * Sends each login flow as a SmartFox LoginRequest instead of the packet path of
 * NettyLoginCommander, overriding all four of its methods. Each method reads RoomData from the
 * PlatformService and fills an SFSObject with single-character keys. It then sends the request
 * through the locator's SmartFox client with a null password and "1w" as the zone argument. In
 * every flow, key "1" holds the server code, "3" the channel id as an int, "2" the device id and
 * "5" the client version. Key "4" holds the referral code when one is present.
 */
package game.login;

import game.app.core.platform.PlatformService;
import game.app.core.platform.RoomData;
import game.di.ServiceLocator;
import game.net.callback.ByteArrayCallback;
import game.protocol.base.BaseSender;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.LoginRequest;

public class SfsLoginCommander extends NettyLoginCommander implements LoginCommander {

    private final static Logger LOG = LoggerFactory.getLogger("SFSLoginCommander");

    private final ServiceLocator injector;

    private final PlatformService session;


    /**
     * Passes the locator's ByteArrayCallback up to NettyLoginCommander, then resolves the
     * PlatformService once for all the flows.
     */
    public SfsLoginCommander(ServiceLocator injector) {
        super(injector.get(ByteArrayCallback.class));
        this.injector =injector;
        this.session = injector.get(PlatformService.class);
    }

    @Override
    public void loginPlayNow() {
        LOG.debug("Login account google");
        final RoomData roomData = session.getRoomData();
        final ISFSObject params = new SFSObject();
        // The "$" value equals LOGIN_PLAYNOW's value string. The other flows send "2", "1" and
        // "3", which match LOGIN_FACEBOOK, LOGIN_PASSWORD and REGISTER_PASSWORD.
        params.putUtfString("$", "4");
        params.putUtfString("1", roomData.getServer().getCode());
        params.putInt("3", roomData.getChannelId());
        params.putUtfString("2", roomData.getDeviceId());
        // The referral code is added only when it is non-null and non-empty, so a null or "" code
        // leaves key "4" out entirely.
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.putUtfString("4", roomData.getReferralCode());
        params.putUtfString("5", roomData.getClientVersion());

        params.putUtfString("9", "1");
        // The account name from the room data becomes the SmartFox user name, and no credential is
        // sent.
        injector.get(SmartFox.class).send(new LoginRequest(roomData.getAccountName(), null, "1w", params));
    }

    @Override
    public void loginFacebook(String fToken, long fbId) {
        LOG.debug("Login Facebook: fbId=" + fbId);
        final RoomData roomData = session.getRoomData();
        final ISFSObject params = new SFSObject();
        params.putUtfString("$", "2");
        params.putUtfString("1", roomData.getServer().getCode());
        params.putUtfString("6", fToken);
        params.putInt("3", roomData.getChannelId());
        params.putUtfString("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.putUtfString("4", roomData.getReferralCode());
        params.putUtfString("5", roomData.getClientVersion());

        params.putUtfString("9", "1");
        // The Facebook id becomes the user name as a decimal string, while the token travels under
        // key "6".
        injector.get(SmartFox.class).send(new LoginRequest(String.valueOf(fbId), null, "1w", params));
    }

    @Override
    public void loginPassword(String user, String password) {
        LOG.info("Login Password {}", user);
        final RoomData roomData = session.getRoomData();
        final ISFSObject params = new SFSObject();
        params.putUtfString("$", "1");
        params.putUtfString("1", roomData.getServer().getCode());
        // The password is sent under param "7" rather than as the LoginRequest password, which
        // stays null.
        params.putUtfString("7", password);
        params.putInt("3", roomData.getChannelId());
        params.putUtfString("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.putUtfString("4", roomData.getReferralCode());
        params.putUtfString("5", roomData.getClientVersion());
        params.putUtfString("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(user, null, "1w", params));
    }

    @Override
    public void registerPassword(String username, String password, String confirmPass) {
        LOG.debug("register Password");
        final RoomData roomData = session.getRoomData();
        final ISFSObject params = new SFSObject();
        params.putUtfString("$", "3");
        params.putUtfString("1", roomData.getServer().getCode());
        params.putUtfString("7", password);
        // Registration adds the confirmation under "8" beside the password under "7", without
        // comparing them first.
        params.putUtfString("8", confirmPass);
        params.putInt("3", roomData.getChannelId());
        params.putUtfString("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.putUtfString("4", roomData.getReferralCode());
        params.putUtfString("5", roomData.getClientVersion());

        params.putUtfString("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(username, null, "1w", params));
    }
}
