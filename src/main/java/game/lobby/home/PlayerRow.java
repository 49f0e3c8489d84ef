/*
 * Builds one row of the room list from a cached entry: the table number, the bet, a player count
 * with a fill bar, status text and a status icon. The cells are sized from the header's column
 * widths, so they line up under its titles. The row background alternates with the index. A click
 * goes to PlayerRowClickListener, which uses the static amount-to-index table here for quick play.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.ProgressBar;
import game.app.core.Currency;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.ChatEntry;
import game.loading.ActorFactory;

import java.util.HashMap;
import java.util.Map;

class PlayerRow extends Table {
   /**
    * Holds the same amount-to-server-index pairs as BetDialogLauncher: 5000 maps to 5, and 10 maps
    * to 10.
    */
   public static Map<Integer, Integer> betIndexByAmount = new HashMap<>();

   static {
      betIndexByAmount.put(Integer.valueOf(1), Integer.valueOf(0));
      betIndexByAmount.put(Integer.valueOf(100), Integer.valueOf(1));
      betIndexByAmount.put(Integer.valueOf(500), Integer.valueOf(2));
      betIndexByAmount.put(Integer.valueOf(1000), Integer.valueOf(3));
      betIndexByAmount.put(Integer.valueOf(2000), Integer.valueOf(4));
      betIndexByAmount.put(Integer.valueOf(5000), Integer.valueOf(5));
      betIndexByAmount.put(Integer.valueOf(10000), Integer.valueOf(6));
      betIndexByAmount.put(Integer.valueOf(20000), Integer.valueOf(7));
      betIndexByAmount.put(Integer.valueOf(50000), Integer.valueOf(8));
      betIndexByAmount.put(Integer.valueOf(100000), Integer.valueOf(9));
      betIndexByAmount.put(Integer.valueOf(10), Integer.valueOf(10));
   }

   public PlayerRow(ChatEntry entry, GameAssets assets, PlayerListHeader header, OutboundCommands roomService, int index) {
      this.addListener(new PlayerRowClickListener(this, entry, roomService));
      // Even indexes (0, 2, and so on) use the even background, so the stripes alternate from the
      // first row.
      if(index % 2 == 0) {
         this.setBackground(new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().rowBackgroundEven, 4, 4, 4, 4)));
      } else {
         this.setBackground(new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().rowBackgroundOdd, 4, 4, 4, 4)));
      }

      // Each row makes its own white and yellow label styles on the same semibold font.
      LabelStyle whiteStyle = new LabelStyle();
      whiteStyle.font = assets.semiboldFont;
      whiteStyle.fontColor = Color.WHITE;
      String tableText = "-";
      // A table number shows only for gold entries with a nonzero number; coin rows and number 0
      // show a dash.
      if(entry.getCurrency() == Currency.GOLD && entry.getTableNumber() != 0) {
         tableText = entry.getTableNumber() + "";
      }

      Label tableLabel = new Label("", whiteStyle);
      tableLabel.setText(tableText);
      tableLabel.setEllipsis(false);
      tableLabel.setAlignment(Align.center);
      TextureRegion statusRegion = AssetLibrary.getInstance().statusWaitingIcon;
      Label statusLabel = new Label("Đang chờ", whiteStyle);
      // A full table replaces the waiting label and icon.
      if(entry.getPlayerCount() == entry.getMaxPlayers()) {
         statusRegion = AssetLibrary.getInstance().statusFullIcon;
         statusLabel.setText("Bàn đầy");
      }

      // This check comes after the full test, so a table in play shows as playing even when it is
      // full.
      if(entry.isPlaying()) {
         statusRegion = AssetLibrary.getInstance().statusPlayingIcon;
         statusLabel.setText("Đang chơi");
      }

      Table statusTable = new Table();
      statusTable.add(statusLabel);
      Image statusImage = new Image(statusRegion);
      Table betTable = new Table();
      TextureRegion currencyRegion = assets.coinTop;
      if(entry.getCurrency() == Currency.COIN) {
         currencyRegion = assets.coinIcon;
      }

      LabelStyle yellowStyle = new LabelStyle();
      yellowStyle.font = assets.semiboldFont;
      yellowStyle.fontColor = Color.YELLOW;
      Label betLabel = new Label("", yellowStyle);
      betLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).formatCompact(entry.getBet()));
      betLabel.setEllipsis(false);
      betTable.add(betLabel).expandX().fillX().center().padLeft(3.0F);
      Table playersTable = new Table();
      playersTable.add(ActorFactory.createCenteredLabel(assets, entry.getPlayerCount() + "/" + entry.getMaxPlayers()));
      NinePatchDrawable barBackground = new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().progressBackground, 4, 4, 4, 4));
      NinePatchDrawable barFill = new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().progressFillWaiting, 4, 4, 4, 4));
      // The bar fill follows the same priority as the status: waiting, then full, then playing.
      if(entry.getPlayerCount() == entry.getMaxPlayers()) {
         barFill = new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().progressFillFull, 4, 4, 4, 4));
      }

      if(entry.isPlaying()) {
         barFill = new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().progressFillPlaying, 4, 4, 4, 4));
      }

      barFill.setMinWidth(22.0F);
      ProgressBar playersBar = new ProgressBar(barBackground, barFill, assets.font15);
      playersBar.setWidth(94.0F);
      playersTable.add(playersBar).size(94.0F, 16.0F).padLeft(5.0F);
      // The fill ratio is count over maximum in float: 3 of 4 gives 0.75, and a zero maximum gives
      // NaN or infinity instead of an exception.
      playersBar.setProgress((float)entry.getPlayerCount() / (float)entry.getMaxPlayers());
      Table stakeTable = new Table();
      CacheConfig config = EngineHolder.getEngine().get(PlayerSession.class).get(CacheConfig.class);
      // Minimum stake is the bet times a per-game multiplier
      long stake = entry.getBet() * 5;
      switch(config.getGameType()) {
      case PHOM:
         stake = entry.getBet() * 5;
         break;
      case TLMN:
         stake = entry.getBet() * 6;
         break;
      case SAM:
         stake = entry.getBet() * 20;
         break;
      case BACAY:
         stake = entry.getBet() * 5;
         break;
      case LIENG:
         stake = entry.getBet() * 10;
         break;
      case TLDL:
         stake = entry.getBet() * 20;
         break;
      default:
         break;
      }

      Label stakeLabel = new Label("", whiteStyle);
      stakeLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).formatCompact(stake));
      stakeLabel.setEllipsis(false);
      stakeTable.add(new Image(currencyRegion)).padRight(5.0F).padLeft(20.0F).padTop(5.0F).center();
      stakeTable.add(stakeLabel).expandX().fillX().center();
      // Each cell width comes from the header getter for its column, so the rows and the header
      // share one set of column widths.
      this.add(tableLabel).width(header.getTableColumnWidth()).expandX().fillX();
      this.add(betTable).width(header.getBetColumnWidth()).expandX().fillX().padLeft(35.0F);
      this.add(playersTable).width(header.getPlayersColumnWidth()).expandX().fillX();
      this.add(statusTable).width(header.getStatusColumnWidth()).expandX().fillX().padRight(12.0F);
      this.add(statusImage).padRight(12.0F);
      // Touchable.enabled lets the whole row, background included, take the click, not only its
      // child actors.
      this.setTouchable(Touchable.enabled);
   }
}
