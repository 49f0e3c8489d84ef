/*
 * Carries one room-cache config and store to apply later; running it passes both to the update
 * method of the controller's panel.
 */
package game.lobby.home;

import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.CacheStore;

class DeliverRoomUpdate implements Runnable {
   final SupportPanelController owner;
   final CacheConfig request;
   final CacheStore response;

   DeliverRoomUpdate(SupportPanelController owner, CacheConfig request, CacheStore response) {
      this.owner = owner;
      this.request = request;
      this.response = response;
   }

   @Override
   public void run() {
      this.owner.panel.update(this.request, this.response);
   }
}
