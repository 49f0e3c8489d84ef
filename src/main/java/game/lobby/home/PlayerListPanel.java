/*
 * Shows the room list for the current game type in a scroll pane under a sortable header. update
 * rebuilds everything from the cache store's page, sorted by column 2 in order 1, and keeps copies
 * of the coin and gold entries. The header's listeners then call renderGoldPlayers, which re-sorts
 * the stored gold copy and rebuilds its rows. Each row gets its position so that backgrounds
 * alternate.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.assets.GameAssets;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.core.Currency;
import game.app.core.data.room.CacheConfig;
import game.app.core.data.room.CacheStore;
import game.app.core.data.room.CachedPage;
import game.app.core.data.room.ChatEntry;
import game.app.core.data.room.PlayerComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerListPanel extends Table {
   public static int[] betAmounts = new int[]{1, 10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
   private List<ChatEntry> coinPlayers;
   private List<ChatEntry> goldPlayers;
   private final GameAssets assets;
   private OutboundCommands roomService;
   private final PlayerListHeader header;
   private final Table coinTable;
   private final Table goldTable;
   private final ScrollPane scrollPane;

   public PlayerListPanel(float width, float height, GameAssets assets, OutboundCommands roomService) {
      this.assets = assets;
      this.roomService = roomService;
      this.header = new PlayerListHeader(width, height, assets, this);
      // The negative top pad pulls the 44-high header up by 4.
      this.add(this.header).height(44.0F).expandX().fillX().top().padTop(-4.0F);
      this.row();
      this.top();
      this.coinTable = new Table();
      this.goldTable = new Table();
      this.scrollPane = new ScrollPane(this.goldTable);
      this.add(this.scrollPane).expandX().fillX();
   }

   public PlayerListHeader getHint() {
      return this.header;
   }

   @Override
   public void clear() {
      // Only the row table is emptied; the header and the scroll pane stay in place.
      if(this.goldTable != null) {
         this.goldTable.clear();
      }

   }

   public void renderGoldPlayers(int sortColumn, int sortOrder) {
      PlayerComparator comparator = new PlayerComparator(sortColumn, sortOrder);
      // With no stored gold list nothing changes, and the existing rows are not cleared either.
      if(this.goldPlayers != null) {
         // The stored list is sorted in place, so the new order carries over to later calls.
         Collections.sort(this.goldPlayers, comparator);
         this.goldTable.clear();
         int rowIndex = 0;

         for(ChatEntry entry : this.goldPlayers) {
            entry.setCurrency(Currency.GOLD);
            this.addGoldRow(new PlayerRow(entry, this.assets, this.getHint(), this.roomService, rowIndex));
            ++rowIndex;
         }
      }

   }

   /**
    * Rebuilds the rows from the stored gold list in the initial order (column 2, order 1).
    */
   public void refresh() {
      this.renderGoldPlayers(2, 1);
   }

   /**
    * Synchronized on the panel; row building also locks the tables, and because these locks are
    * reentrant, addRow's lock inside those blocks does not block.
    */
   public synchronized void update(CacheConfig config, CacheStore store) {
      this.goldTable.clear();
      if(this.goldPlayers != null) {
         // Only the previous copy is emptied, not the store's lists; if no page follows, the panel
         // stays empty.
         this.goldPlayers.clear();
      }

      if(config != null && store != null) {
         CachedPage page = store.getPage(config.getGameType());
         if(page != null) {
            PlayerComparator comparator = new PlayerComparator(2, 1);
            if(page.getCoinEntries() != null) {
               // The page's own list is sorted in place before it is copied, so the store sees the
               // new order too.
               Collections.sort(page.getCoinEntries(), comparator);
               synchronized(this.coinTable) {
                  this.coinTable.clear();
                  this.coinPlayers = new ArrayList<>(page.getCoinEntries());
                  int rowIndex = 0;

                  for(ChatEntry entry : this.coinPlayers) {
                     // The copy holds the same entry objects, so this tags the cached entries as
                     // well.
                     entry.setCurrency(Currency.COIN);
                     this.addCoinRow(new PlayerRow(entry, this.assets, this.getHint(), this.roomService, rowIndex));
                     ++rowIndex;
                  }
               }
            }

            if(page.getGoldEntries() != null) {
               Collections.sort(page.getGoldEntries(), comparator);
               synchronized(this.goldTable) {
                  // addRow put the coin rows into goldTable as well, so this clear drops them
                  // whenever gold entries exist; coin rows stay visible only when there is no gold
                  // list.
                  this.goldTable.clear();
                  this.goldPlayers = new ArrayList<>(page.getGoldEntries());
                  int rowIndex = 0;

                  for(ChatEntry entry : this.goldPlayers) {
                     entry.setCurrency(Currency.GOLD);
                     this.addGoldRow(new PlayerRow(entry, this.assets, this.getHint(), this.roomService, rowIndex));
                     ++rowIndex;
                  }
               }
            }

         }
      }
   }

   private void addCoinRow(PlayerRow row) {
      this.addRow(this.coinTable, row);
   }

   private void addGoldRow(PlayerRow row) {
      this.addRow(this.goldTable, row);
   }

   // Rows always go into the scrollable gold table, whichever table is passed
   private void addRow(Table target, PlayerRow row) {
      synchronized(this.goldTable) {
         Table rowTable = new Table();
         rowTable.row();
         rowTable.add(row).height(50.0F).expandX().fillX();
         this.goldTable.add(rowTable).expand().fill().top();
         this.goldTable.row();
      }
   }

   public void consumesBack() {
   }
}
