/*
 * Handles a click on the refresh icon: it requests a fresh room list and shows the loading
 * spinner. It then dims the icon and blocks touches on it for two seconds, after which a scheduled
 * runnable restores it.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.LoadingSpinner;

class CooldownClickListener extends ClickListener {
   final PlayerListHeader owner;
   final Table table;

   CooldownClickListener(PlayerListHeader owner, Table table) {
      this.owner = owner;
      this.table = table;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      EngineHolder.getEngine().get(OutboundCommands.class).refreshRooms();
      EngineHolder.getEngine().get(LoadingSpinner.class).show(3);
      // Blocking touch stops further refresh clicks until the cooldown ends.
      this.table.setTouchable(Touchable.disabled);
      this.table.addAction(Actions.alpha(0.3F));
      // The two actions run side by side: the dimming is instant and the restore fires after 2
      // seconds.
      this.table.addAction(Actions.delay(2.0F, Actions.run(new EnableTouchRunnable(this))));
   }
}
