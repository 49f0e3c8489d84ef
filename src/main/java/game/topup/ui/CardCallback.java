/*
 * Pair listener registered by ShowCardListener. When a name/value pair arrives, it reads the
 * current platform from the panel's service locator. On Android or iOS it forwards the pair to
 * OutboundCommands.iapGoogle with a third argument of 1. On any other platform the pair is
 * dropped.
 */
package game.topup.ui;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.http.upload.PairListener;
import game.protocol.base.outgoing.OutboundCommands;

class CardCallback implements PairListener {
    final ShowCardListener listener;

    CardCallback(final ShowCardListener cardListener) {
        this.listener = cardListener;
    }

    @Override
    public void onPair(String name, String value) {
        if (listener.screen.serviceLocator.get(PlatformService.class).getInfo()
                .getPlatform() == Platform.ANDROID) {
            listener.screen.serviceLocator.get(OutboundCommands.class).iapGoogle(name, value, 1);
        } else if (listener.screen.serviceLocator.get(PlatformService.class).getInfo()
                .getPlatform() == Platform.IOS) {
            listener.screen.serviceLocator.get(OutboundCommands.class).iapGoogle(name, value, 1);
        }
    }
}
