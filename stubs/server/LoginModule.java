// Stand-in for the game server's login (no part of this product): register, play now, password and Facebook logins.
package server;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.app.GameCommand2;
import game.app.proto.BacayConfigCodec;
import game.app.proto.GameRoomCodec;
import game.app.proto.GeneralConfigCodec;
import game.app.proto.LiengConfigCodec;
import game.app.proto.MauBinhConfigCodec;
import game.app.proto.OeConfigCodec;
import game.app.proto.PhomConfigCodec;
import game.app.proto.ProfileCodec;
import game.app.proto.SamConfigCodec;
import game.app.proto.ThresholdConfigCodec;
import game.app.proto.TlmnConfigCodec;
import game.app.proto.message.table.RoomDataCodec;
import sfs2x.client.core.Frames;

/**
 * Answers the login request that SfsLoginCommander sends (parameter "$": 1 password, 2 Facebook,
 * 3 register, 4 play now; "2" device id, "7" password, "8" phone). A refused login gets the
 * reason as an error message, then a login error with its code; an accepted one gets the login,
 * the top-up config, the game config and the account's profile in "auth", then what each part
 * pushes after a login.
 */
final class LoginModule implements GameModule {
    static final short UNKNOWN_USER = 2, WRONG_PASSWORD = 3, NAME_TAKEN = 4, BAD_REQUEST = 5;
    /** The jackpot that the profile names, shown at the tables. */
    static final int JACKPOT = 10_000_000;
    private final AvatarEndpoint avatars;
    /** The parts whose pushes follow an accepted login. */
    private List<GameModule> modules = Collections.emptyList();

    LoginModule(AvatarEndpoint avatars) {
        this.avatars = avatars;
    }

    /** Has every part of that list push its part after each accepted login; returns the list. */
    List<GameModule> pushing(List<GameModule> modules) {
        this.modules = modules;
        return modules;
    }

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        // logins are not extension requests
    }

    @Override
    public boolean login(Session session, Frames.Frame request) throws IOException {
        String action = text(request.params, "$");
        String password = text(request.params, "7");
        Accounts.Account account;
        if ("1".equals(action)) {
            account = session.accounts().find(request.user);
            if (account == null) {
                refuse(session, UNKNOWN_USER, "Tài khoản không tồn tại");
                return true;
            }
            if (!Objects.equals(account.password, password)) {
                refuse(session, WRONG_PASSWORD, "Sai mật khẩu");
                return true;
            }
        } else if ("2".equals(action)) {
            account = session.accounts().facebook(parseId(request.user));
        } else if ("3".equals(action)) {
            account = request.user == null || password == null ? null
                    : session.accounts().register(request.user, password, text(request.params, "8"));
            if (account == null) {
                refuse(session, NAME_TAKEN, "Tên tài khoản đã tồn tại");
                return true;
            }
        } else if ("4".equals(action)) {
            account = session.accounts().guest(text(request.params, "2"));
        } else {
            refuse(session, BAD_REQUEST, "Yêu cầu đăng nhập không hợp lệ");
            return true;
        }
        accept(session, account);
        return true;
    }

    private static void refuse(Session session, short code, String message) throws IOException {
        AccountModule.error(session, message);
        session.sendLoginError(code, message);
    }

    private void accept(Session session, Accounts.Account account) throws IOException {
        session.account = account;
        session.sendLoginOk(account.userName);
        // The configs come before the profile: the table list that the profile opens reads the
        // player profile that the top-up config fills, and the table screens built on the
        // profile read the game config.
        session.send(GameCommand2.PUSH_TOPUP_CONFIG.getCode(), "m",
                Messages.bytes(ShopModule.topupConfig(), RoomDataCodec.schema()));
        GameRoomCodec config = gameConfig();
        session.send(GameCommand2.GAME_CONFIG.getCode(), "", Messages.bytes(config, config.schema()));
        session.send(GameCommand2.AUTH_CMD.getCode(), "m", Messages.bytes(profile(account), ProfileCodec.schema()));
        for (GameModule module : modules) {
            module.loggedIn(session);
        }
    }

    /** Every game's settings: a five-second start countdown, stakes and delays of each table. */
    static GameRoomCodec gameConfig() {
        GeneralConfigCodec general = new GeneralConfigCodec();
        general.setStartGameCountdownSeconds(5);
        general.setTransferFeePercent(2);
        general.setTransferFeeLimit(100000);
        TlmnConfigCodec tlmn = new TlmnConfigCodec();
        tlmn.setFirstValue(1000);
        tlmn.setSecondValue(20);
        tlmn.setEnabled(Boolean.TRUE);
        PhomConfigCodec phom = new PhomConfigCodec();
        phom.setFirstValue(1000);
        phom.setSecondValue(2000);
        phom.setThirdValue(3000);
        phom.setFourthValue(4000);
        phom.setFifthValue(20);
        phom.setOptionEnabled(Boolean.TRUE);
        phom.setEnabled(Boolean.TRUE);
        SamConfigCodec sam = new SamConfigCodec();
        sam.setFirstValue(1000);
        sam.setSecondValue(2000);
        sam.setThirdValue(20);
        sam.setOptionEnabled(Boolean.TRUE);
        sam.setEnabled(Boolean.TRUE);
        BacayConfigCodec bacay = new BacayConfigCodec();
        bacay.setFirstDelay(3);
        bacay.setSecondDelay(5);
        bacay.setThirdDelay(10);
        bacay.setFourthDelay(15);
        bacay.setEnabled(Boolean.TRUE);
        LiengConfigCodec lieng = new LiengConfigCodec();
        lieng.setValue(20);
        lieng.setEnabled(Boolean.TRUE);
        ThresholdConfigCodec threshold = new ThresholdConfigCodec();
        threshold.setFirstValue(1000);
        threshold.setSecondValue(100);
        OeConfigCodec oe = new OeConfigCodec();
        oe.setFirstValue(OddEvenTable.START_SECONDS);
        oe.setSecondValue(OddEvenTable.BET_SECONDS);
        oe.setThirdValue(OddEvenTable.BANKER_SECONDS);
        oe.setFourthValue(OddEvenTable.RESTART_SECONDS);
        oe.setEnabled(Boolean.TRUE);
        MauBinhConfigCodec mauBinh = new MauBinhConfigCodec();
        mauBinh.setFirstValue(MauBinhTable.ARRANGE_SECONDS);
        mauBinh.setSecondValue(MauBinhTable.END_SECONDS);
        mauBinh.setSecondEnabled(Boolean.TRUE);
        GameRoomCodec config = new GameRoomCodec();
        config.setGeneralConfig(general);
        config.setTlmnConfig(tlmn);
        config.setPhomConfig(phom);
        config.setSamConfig(sam);
        config.setBacayConfig(bacay);
        config.setLiengConfig(lieng);
        config.setThresholdConfig(threshold);
        config.setOeConfig(oe);
        config.setMauBinhConfig(mauBinh);
        return config;
    }

    ProfileCodec profile(Accounts.Account account) {
        ProfileCodec profile = new ProfileCodec();
        account.token = UUID.randomUUID().toString();
        avatars.signedIn(account);
        profile.setToken(account.token);
        profile.setUserName(account.userName);
        profile.setDisplayName(account.userName);
        profile.setUserId(account.userId);
        // A full URL on this machine: a relative one would be fetched from a host that the code
        // names.
        profile.setAvatar(avatars.url(account.userId));
        profile.setPhone(account.phone);
        profile.setGold(account.gold);
        profile.setCoin(account.coin);
        profile.setJar(JACKPOT);
        if (account.fbId > 0) {
            profile.setFbId(account.fbId);
        }
        profile.setLocked(Boolean.FALSE);
        profile.setVerified(Boolean.valueOf(account.phone != null));
        return profile;
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    static String text(ISFSObject params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
