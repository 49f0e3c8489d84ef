/*
 * Receives a pair of strings from the upload listener and forwards them as an iapGoogle command
 * tagged by platform.
 */
package game.lobby.home;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.http.upload.PairListener;
import game.protocol.base.outgoing.OutboundCommands;

class PlatformContactCallback implements PairListener {
    /**
     * Reached through owner.screen to get the lobby's context.
     */
    final ContactButtonListener owner;

    PlatformContactCallback(ContactButtonListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPair(String cardNumber, String phoneNumber) {
        // Android sends tag 1 and iOS tag 2; on any other platform the pair is dropped and no
        // command is sent. The platform is read again on each callback.
        if (this.owner.screen.context.get(PlatformService.class).getPlatformInfo().getPlatform() == Platform.ANDROID) {

        this.owner.screen.context.get(OutboundCommands.class).iapGoogle(cardNumber, phoneNumber, 1);
        } else if (this.owner.screen.context.get(PlatformService.class).getPlatformInfo().getPlatform() == Platform.IOS) {
            this.owner.screen.context.get(OutboundCommands.class).iapGoogle(cardNumber, phoneNumber, 2);
        }
    }
}
