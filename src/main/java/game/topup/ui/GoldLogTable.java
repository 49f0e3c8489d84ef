/*
 * Scrollable gold credit log with a four-column header split by vertical lines. Data arrives
 * through onUpdate, setGoldData or setGoldLog. All three store the record and rebuild the rows
 * from its items after sorting them in place. Each row shows an icon for the entry's card type,
 * the time, the amount with a plus sign, and a status value formatted as money. rootTable becomes
 * visible only once addTo places it in a container.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.assets.GameAssets2;
import game.ui.hud.Sizeable;
import game.app.core.session.Listener;
import game.app.core.data.entity.CashoutRecord;
import game.app.client.data.room.RankEntry;

import java.util.Collections;
import java.util.Date;

/**
 * Gold credit log. It uses a raw Listener, so onUpdate casts its argument and throws
 * ClassCastException for any other type.
 */
public class GoldLogTable extends Table implements Listener, Sizeable {

	private Table rootTable;
    private CashoutRecord goldLog;

    private MoneyFormatter formatter;
    GameAssets assets;
    private Table rowsTable;

    @Override
    public void onUpdate(Object data) {
        setGoldData((CashoutRecord) data);
    }

    public GoldLogTable(GameAssets assets) {
    	this.assets = assets;
    	formatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        Label.LabelStyle tittleStyle = new Label.LabelStyle();
        tittleStyle.font = assets.semiboldFont;
        tittleStyle.fontColor = Color.WHITE;

        Table titleGroup = new Table();
        // Header layout: a 60-wide type column, a time column that takes the remaining width, 100
        // for the credited gold and 70 for the gold total. Vertical separators 4 pixels wide sit
        // between them.
        Drawable drawable = new NinePatchDrawable(new NinePatch(assets.titleRegion,8, 8, 8, 8));
        titleGroup.setBackground(drawable);
        Label label = new Label("Loại", tittleStyle);
        titleGroup.add( label).expand().fill().width(60);
        Image line = new Image(assets.lineVertical);
        titleGroup.add(line).expandY().fillY().width(4);
        label.setAlignment(Align.center);

        label = new Label("Thời gian",tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill();
        line = new Image(assets.lineVertical);
        titleGroup.add(line).expandY().fillY().width(4);

        label = new Label("Vàng cộng",tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(100);
        line = new Image(assets.lineVertical);
        titleGroup.add(line).expandY().fillY().width(4);

        label = new Label("Vàng",tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(70);

        rowsTable = new Table();
        // The rows area has its own background under the scroll pane, so it shows even when there
        // are no rows.
        rowsTable.setBackground(assets.getNotificationLinePatch());
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleGroup).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();
    }

    public void setGoldLog(CashoutRecord data) {
        // Does the same as setGoldData: it stores the record and rebuilds the rows.
        this.goldLog = data;
        rebuildRows();
    }

    private void rebuildRows() {
        rowsTable.clear();
        rowsTable.top();
        if (goldLog != null) {
            Label.LabelStyle normalStyle = new Label.LabelStyle();
            normalStyle.font = assets.font15;
            normalStyle.fontColor = Color.WHITE;

            Label.LabelStyle darkStyle = new Label.LabelStyle();
            darkStyle.font = assets.font15;
            darkStyle.fontColor = Color.YELLOW;
            // The record's own item list is sorted in place, using RankEntry's natural order.
            Collections.sort(goldLog.getItems());

            for (RankEntry i:goldLog.getItems()) {
                Table entryTable = new Table();
                Label time = new Label(formatter.formatDate(new Date(i.getTime())).toString(), normalStyle);
                Label type = new Label(i.getCardType().toString(), normalStyle);
                // The amount gets a leading plus and is narrowed to int. The status is formatted
                // as a long. Both use the yellow style.
                Label money = new Label("+" + formatter.format(i.getAmount().intValue()).toString(), darkStyle);
                Label money2 = new Label(formatter.format(i.getStatus().longValue()).toString(), darkStyle);
                Label description = new Label(i.getNote().toString(), normalStyle);

                time.setAlignment(Align.center);
                type.setAlignment(Align.center);
                money.setAlignment(Align.center);
                money2.setAlignment(Align.center);
                description.setAlignment(Align.center);
                // Icon for the entry type
                Table table = new Table();
                // Card types 1 and 2 get their own icons. Any other value, including 3, falls
                // through to iconType3.
                if(i.getCardType() == 1)
                    table.add(new Image(GameAssets2.getInstance().iconType1)).size(58,35).expand().fill();
                else if(i.getCardType() == 2)
                    table.add(new Image(GameAssets2.getInstance().iconType2)).size(58,35).expand().fill();
                else
                    table.add(new Image(GameAssets2.getInstance().iconType3)).size(58,35).expand().fill();

                // The row cells follow the header widths of 60, flexible, 100 and 70. The row
                // separators are 2 pixels wide, where the header's are 4.
                entryTable.add(table).expand().fill().width(60);
                entryTable.add(new Image(assets.lineVertical)).expandY().fillY().width(2);
                entryTable.add(time).expand().fill();
                entryTable.add(new Image(assets.lineVertical)).expandY().fillY().width(2);
                time.setAlignment(Align.center);
                entryTable.add(money).expand().fill().width(100);
                entryTable.add(new Image(assets.lineVertical)).expandY().fillY().width(2);
                money.setAlignment(Align.center);
                entryTable.add(money2).expand().fill().width(70);
                money2.setAlignment(Align.center);
                // Each 45-high row is followed by its own 1-pixel horizontal line row, so
                // rowsTable has two rows per entry.
                rowsTable.add(entryTable).height(45).expandX().fillX().top();
                rowsTable.row();
                rowsTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(1);
                rowsTable.row();
            }
        }
    }

    /**
     * Called by onUpdate after the cast.
     */
    public void setGoldData(CashoutRecord data) {
        this.goldLog = data;
        rebuildRows();
    }

    @Override
    public void onClear() {
        // After this, the rows table is empty until new data arrives.
        rowsTable.clear();
        goldLog = null;
    }

    @Override
    public void addTo(Table table) {
        // Any existing content of the target table is cleared before rootTable is added.
        table.clear();
        table.add(rootTable).expand().fill().top();
    }
}
