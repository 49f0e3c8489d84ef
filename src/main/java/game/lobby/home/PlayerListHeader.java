/*
 * Builds the header above the room list: four sortable column titles with sort arrows, plus a
 * refresh icon. Each title's listener flips one of the int fields here between 0 and 1 and
 * re-sorts the panel's gold rows by that column. The fixed column widths set here are also
 * returned by the getters, so rows can line up beneath them.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.loading.ActorFactory;

class PlayerListHeader extends Table {
   /**
    * These sort orders start at 0 and are each flipped to 0 or 1 by a title listener. The players
    * title flips filterStatus, and the status title flips filterPlayers.
    */
   int filterTable;
   int filterBet;
   int filterPlayers;
   int filterStatus;

   public PlayerListHeader(float width, float height, GameAssets assets, PlayerListPanel panel) {
      this.setBackground(new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().headerBackground, 8, 8, 8, 8)));
      Table refreshTable = new Table();
      refreshTable.add(new Image(AssetLibrary.getInstance().refreshIcon)).size(35.0F, 35.0F);
      Table tableColumn = new Table();
      tableColumn.add(ActorFactory.createCenteredLabel(assets, "Bàn"));
      tableColumn.add(new Image(AssetLibrary.getInstance().sortArrow)).size(14.0F, 13.0F).padLeft(3.0F).padTop(5.0F);
      // The refresh icon is set touchable here, and its listener switches this off for the length
      // of the cooldown.
      refreshTable.setTouchable(Touchable.enabled);
      refreshTable.addListener(new CooldownClickListener(this, refreshTable));
      tableColumn.addListener(new ToggleTableFilterListener(this, panel));
      Table betColumn = new Table();
      betColumn.add(ActorFactory.createCenteredLabel(assets, "Cược"));
      betColumn.add(new Image(AssetLibrary.getInstance().sortArrow)).size(14.0F, 13.0F).padLeft(3.0F).padTop(5.0F);
      betColumn.addListener(new ToggleBetFilterListener(this, panel));
      Table playersColumn = new Table();
      playersColumn.add(ActorFactory.createCenteredLabel(assets, "Số người"));
      playersColumn.add(new Image(AssetLibrary.getInstance().sortArrow)).size(14.0F, 13.0F).padLeft(3.0F).padTop(5.0F);
      playersColumn.addListener(new TogglePlayersFilterListener(this, panel));
      Table statusColumn = new Table();
      statusColumn.addListener(new ToggleStatusFilterListener(this, panel));
      statusColumn.add(ActorFactory.createCenteredLabel(assets, "Trạng thái"));
      statusColumn.add(new Image(AssetLibrary.getInstance().sortArrow)).size(14.0F, 13.0F).padLeft(3.0F).padTop(5.0F);
      // These widths must match the getters below, which rows read to size their cells; the four
      // widths add up to 451.5.
      this.add(tableColumn).center().width(64.5F).expandX().fillX();
      this.add(betColumn).center().width(107.5F).expandX().fillX();
      this.add(playersColumn).center().width(172.0F).expandX().fillX();
      this.add(statusColumn).center().width(107.5F).expandX().fillX();
      this.add(refreshTable);
   }

   public float getTableColumnWidth() {
      return 64.5F;
   }

   public float getBetColumnWidth() {
      return 107.5F;
   }

   public float getPlayersColumnWidth() {
      return 172.0F;
   }

   public float getStatusColumnWidth() {
      return 107.5F;
   }
}
