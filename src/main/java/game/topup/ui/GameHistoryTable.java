/*
 * Scrollable table of winner records under a fixed six-column header. setItems stores the list and
 * rebuilds one row per record, sorted by the records' natural order. Each cell is given the same
 * width as its header column so the rows line up with the header. Times and money amounts are
 * formatted with the engine's MoneyFormatter. The table attaches its own content to itself when it
 * is constructed.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.ui.hud.Sizeable;
import game.app.core.GameType;
import game.app.core.session.jar.WinnerRecord;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GameHistoryTable extends Table implements Sizeable {
    private Table rootTable;

    GameAssets assets;
    private Table rowsTable;

    private List<WinnerRecord> items;

    private MoneyFormatter formatter;

    public GameHistoryTable(GameAssets assets) {
        this.assets = assets;
        this.formatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        Label.LabelStyle tittleStyle = new Label.LabelStyle();
        tittleStyle.font = assets.semiboldFont;
        tittleStyle.fontColor = Color.WHITE;
        Table titleGroup = new Table();
        // The header background is a nine-patch cut from headerTileAlt with 8-pixel borders on all
        // four sides.
        Drawable drawable = new NinePatchDrawable(new NinePatch(assets.headerTileAlt,8, 8, 8, 8));
        titleGroup.setBackground(drawable);

        Label label = new Label("Thời gian", tittleStyle);
        label.setAlignment(Align.center);
        // The header column widths 60, 65, 40, 50, 50 and 75 must match the cell widths in
        // rebuildRows, or the columns will not line up.
        titleGroup.add(label).expand().fill().width(60);

        label = new Label("Tài khoản", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(65);

        label = new Label("Mức cược", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(40);

        label = new Label("Thắng", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(50);

        label = new Label("Hũ chung", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(50);

        label = new Label("Game", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(75);

        rowsTable = new Table();
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        // The scroll pane scrolls only vertically. Its scroll bars stay visible instead of fading
        // out.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleGroup).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();

        // The content is placed inside this table at construction, so callers can add the table
        // directly without calling addTo.
        addTo(this);
    }

    public void setItems(List<WinnerRecord> items) {
        // The list is kept by reference and sorted in place during rebuild. The caller's list
        // therefore ends up in the sorted order.
        this.items = items;
        rebuildRows();
    }

    private void rebuildRows() {
        rowsTable.clear();
        rowsTable.top();
        if (items != null) {
            // The order comes from WinnerRecord's compareTo.
            Collections.sort(items);
            Label.LabelStyle normalStyle = new Label.LabelStyle();
            normalStyle.font = assets.font15;
            normalStyle.fontColor = Color.WHITE;

            Label.LabelStyle darkStyle = new Label.LabelStyle();
            darkStyle.font = assets.font15;
            darkStyle.fontColor = Color.YELLOW;

            int row = 0;
            for (WinnerRecord i:items) {
                Table entryTable = new Table();
                // Bet, win and jackpot amounts are narrowed to int before formatting. The game
                // column shows the name GameType gives for the record's game id.
                Label time = new Label(formatter.formatDate(new Date(i.getTime())).toString(), normalStyle);
                Label description = new Label(i.getAccount(), normalStyle);
                Label money = new Label(formatter.format(i.getBet().intValue()), normalStyle);
                Label money2= new Label(formatter.format(i.getWin().intValue()), normalStyle);
                Label money3= new Label(formatter.format(i.getJackpot().intValue()), normalStyle);
                Label type= new Label(GameType.fromId(i.getGameType().intValue()).getName(), normalStyle);

                time.setAlignment(Align.center);
                description.setAlignment(Align.center);
                money.setAlignment(Align.center);
                money2.setAlignment(Align.center);
                money3.setAlignment(Align.center);
                type.setAlignment(Align.center);

                // The extra padLeft of 10 on the first cell moves the time text in from the row's
                // left edge.
                entryTable.add(time).expand().fill().width(60).padLeft(10);
                entryTable.add(description).expand().fill().width(65);
                entryTable.add(money).expand().fill().width(40);
                entryTable.add(money2).expand().fill().width(50);
                entryTable.add(money3).expand().fill().width(50);
                entryTable.add(type).expand().fill().width(75);

                // Each row is 58 high. Backgrounds alternate, starting with rowLight at row 0,
                // then rowDark, and so on.
                rowsTable.add(entryTable).height(58).expandX().fillX().top();
                if (row % 2 == 0) {
                    entryTable.setBackground(new TextureRegionDrawable(AssetLibrary.getInstance().rowLight));
                } else {
                    entryTable.setBackground(new TextureRegionDrawable(AssetLibrary.getInstance().rowDark));
                }
                row++;
                rowsTable.row();
            }
        }
    }

    @Override
    public void addTo(Table table) {
        // Clearing first means any content already in the target table is replaced by rootTable,
        // not added next to it.
        table.clear();
        table.add(rootTable).expand().fill().top();

    }
}
