/*
 * On click, reads the device platform. Android and iOS flush pending analytics and open a new
 * AlertController on the room's third stage, and every other platform gets a one-second toast
 * instead.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;

class MobileOnlyClickListener extends ClickListener {
    final RoomScreen owner;

    MobileOnlyClickListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        final Platform platform = owner.context.get(PlatformService.class).getDevice().getPlatform();
        // Only available on mobile; other platforms get a "coming soon" toast
        if (platform != Platform.ANDROID && platform != Platform.IOS) {
            owner.toaster.showFor("Chức năng sắp ra mắt", 1.0f);
        } else {
            AnalyticsTracker.getInstance().flush();
            // A new controller is created on each click.
            new AlertController(owner.context).show(owner.stage3);
        }
    }
}
