package game.account.ui;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.di.ServiceLocator;
import game.http.upload.PairListener;
import game.protocol.base.outgoing.OutboundCommands;

/**
 * Receives a finished in-app purchase (the pair the platform reports) and hands it to the server
 * to consume: Android sends tag 1 and iOS tag 2; other platforms send nothing.
 */
class ConsumeCallback implements PairListener {
    final ServiceLocator context;

    /**
     * The locator is queried at each purchase, not at construction.
     */
    ConsumeCallback(ServiceLocator context) {
        this.context = context;
    }

    @Override
    public void onPair(String signature, String receipt) {
        // Both stores use the same command; only the tag tells the server which store issued the
        // receipt.
        if (context.get(PlatformService.class).getDevice().getPlatform() == Platform.ANDROID) {
            context.get(OutboundCommands.class).iapGoogle(signature, receipt, 1);
        } else if (context.get(PlatformService.class).getDevice().getPlatform() == Platform.IOS) {
            context.get(OutboundCommands.class).iapGoogle(signature, receipt, 2);
        }
    }
}
