/*
 * Turns a login reply packet into the session's user profile. It decodes an AuthResponseEvent,
 * chooses an avatar and builds a UserProfile with an attached AccountDetails. It then applies the
 * optional flags, stores the profile in the PlayerSession under UserProfile.class and returns the
 * decoded event.
 */
package game.a.d.e.auth;

import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.app.core.user.UserInfo;
import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.Arrays;
import java.util.List;

public class AuthResponseHandler implements EventHandler {
    private final PacketDecoder service;
    private final PlayerSession eventBus;

    public AuthResponseHandler(ServiceLocator registry, PacketDecoder service, PlayerSession eventBus) {
        this.service = service;
        this.eventBus = eventBus;
    }

    public List<GameEvent> parse(short id, byte[] packet) {
        var event = this.service.decodeAuthResponse(packet);

        // A Facebook id above zero wins: the avatar becomes that account's Graph picture URL at
        // 256 by 256. Otherwise the avatar the server sent is used, which may be null.
        String avatar = "";
        if (event.getFbId() > 0) {
            avatar = "https://graph.facebook.com/" + event.getFbId() + "/picture?type=square&width=256&height=256";
        } else {
            try {
                avatar = (event.getAvatar());
            } catch (Exception exception) {
                avatar = "";
            }
        }

        UserInfo userInfo = new UserInfo(event.getUserId(), event.getUsername(), event.getFullname(), event.getMobile());
        // The last constructor argument is left null, and the account is attached below with
        // setAccount.
        var profile = new UserProfile(userInfo, avatar, event.getGold(), event.getCoin(), event.getSessionId(), null);

        // With a null username no account is built or attached.
        if (profile.getUsername() != null) {
            AccountDetails account = new AccountDetails(profile.getUsername());
            // The account's id is the user's, which the balance updates name.
            account.setId(profile.getId());

            // The display name falls back to the username, so inside this branch the account name
            // is never null.
            if (profile.getDisplayName() != null) {
                account.setDisplayName(profile.getDisplayName());
            } else {
                account.setDisplayName(profile.getUsername());
            }

            account.setAvatar(profile.getAvatarUrl());
            // The balance takes gold and coin from the profile, with zero as the third amount.
            account.setBalance(new BetAmount(profile.getGold(), profile.getCoin(), 0L));
            profile.setAccount(account);
        }

        // Facebook logins are marked as not local. Other logins keep the profile's default.
        if (event.getFbId() > 0) {
            profile.setLocalAccount(false);
        }

        if (event.getJar() != null) {
            profile.setJar(event.getJar());
        }

        // Facebook logins and guest ("khach") accounts
        if (event.getFbId() > 0 || (event.getUsername() != null && event.getUsername().contains("khach"))) {
            profile.setPasswordAccount(false);
        }

        if (event.getVerified() != null) {
            profile.setVerified(event.getVerified());
        }

        if (event.getLocked() != null) {
            profile.setLocked(event.getLocked());
        }

        // Storing under UserProfile.class replaces any profile that an earlier login put in this
        // session.
        eventBus.put(UserProfile.class, profile);
        return Arrays.asList(event);
    }
}
