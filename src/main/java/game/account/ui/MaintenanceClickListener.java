package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MaintenanceClickListener extends ClickListener {
    final RoomScreen owner;

    MaintenanceClickListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The toast is shown for one second on the owning room screen.
        owner.toaster.showFor("Chức năng đang bảo trì", 1.0f);
    }
}
