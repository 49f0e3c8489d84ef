package game.login;

import game.app.core.platform.PlatformService;
import game.app.core.platform.RoomData;
import game.di.ServiceLocator;
import game.net.callback.ByteArrayCallback;
import game.protocol.base.BaseSender;

import com.b.b.a.a.b;
import com.b.b.a.a.f;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.LoginRequest;

public class SfsLoginCommander extends NettyLoginCommander implements LoginCommander {

    private final static Logger LOG = LoggerFactory.getLogger("SFSLoginCommander");

    private final ServiceLocator injector;

    private final PlatformService session;


    public SfsLoginCommander(ServiceLocator injector) {
        super(injector.get(ByteArrayCallback.class));
        this.injector =injector;
        this.session = injector.get(PlatformService.class);
    }

    @Override
    public void loginPlayNow() {
        LOG.debug("Login account google");
        final RoomData roomData = session.getRoomData();
        final b params = new f();
        params.a("$", "4");
        params.a("1", roomData.getServer().getCode());
        params.a("3", roomData.getChannelId());
        params.a("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.a("4", roomData.getReferralCode());
        params.a("5", roomData.getClientVersion());

        params.a("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(roomData.getAccountName(), null, "1w", params));
    }

    @Override
    public void loginFacebook(String fToken, long fbId) {
        LOG.debug("Login Facebook: fbId=" + fbId);
        final RoomData roomData = session.getRoomData();
        final b params = new f();
        params.a("$", "2");
        params.a("1", roomData.getServer().getCode());
        params.a("6", fToken);
        params.a("3", roomData.getChannelId());
        params.a("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.a("4", roomData.getReferralCode());
        params.a("5", roomData.getClientVersion());

        params.a("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(String.valueOf(fbId), null, "1w", params));
    }

    @Override
    public void loginPassword(String user, String password) {
        LOG.info("Login Password {}", user);
        final RoomData roomData = session.getRoomData();
        final b params = new f();
        params.a("$", "1");
        params.a("1", roomData.getServer().getCode());
        params.a("7", password);
        params.a("3", roomData.getChannelId());
        params.a("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.a("4", roomData.getReferralCode());
        params.a("5", roomData.getClientVersion());
        params.a("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(user, null, "1w", params));
    }

    @Override
    public void registerPassword(String username, String password, String confirmPass) {
        LOG.debug("register Password");
        final RoomData roomData = session.getRoomData();
        final b params = new f();
        params.a("$", "3");
        params.a("1", roomData.getServer().getCode());
        params.a("7", password);
        params.a("8", confirmPass);
        params.a("3", roomData.getChannelId());
        params.a("2", roomData.getDeviceId());
        if (roomData.getReferralCode() != null && !roomData.getReferralCode().equalsIgnoreCase(""))
            params.a("4", roomData.getReferralCode());
        params.a("5", roomData.getClientVersion());

        params.a("9", "1");
        injector.get(SmartFox.class).send(new LoginRequest(username, null, "1w", params));
    }
}
