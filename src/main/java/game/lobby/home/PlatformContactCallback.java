package game.lobby.home;

import game.core.platform.Platform;
import game.core.platform.PlatformService;
import game.http.upload.PairListener;
import game.protocol.base.outgoing.OutboundCommands;

/**
 * Sends the received pair to the server, tagged by platform.
 */
class PlatformContactCallback implements PairListener {
    final ContactButtonListener owner;

    PlatformContactCallback(ContactButtonListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPair(String cardNumber, String phoneNumber) {
        // Android sends tag 1 and iOS tag 2; other platforms send nothing.
        if (this.owner.screen.serviceLocator.get(PlatformService.class).getPlatformInfo().getPlatform() == Platform.ANDROID) {

        this.owner.screen.serviceLocator.get(OutboundCommands.class).iapGoogle(cardNumber, phoneNumber, 1);
        } else if (this.owner.screen.serviceLocator.get(PlatformService.class).getPlatformInfo().getPlatform() == Platform.IOS) {
            this.owner.screen.serviceLocator.get(OutboundCommands.class).iapGoogle(cardNumber, phoneNumber, 2);
        }
    }
}
