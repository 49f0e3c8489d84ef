/*
 * Card cash-out history as a scrollable table. Each row shows a code, a date and a status, plus an
 * action cell that depends on the status. onUpdate stores the CashoutHistory and rebuilds the rows
 * from a sorted copy of its items. onClear empties the rows. Row buttons carry their CardItem2 to
 * ShowDetailListener or CancelListener. Those listeners read this table's formatter, which is why
 * that field is package-visible.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
import game.app.core.session.Listener;
import game.app.core.session.model.CardItem2;
import game.app.data.session.model.CashoutHistory;
import game.loading.ActorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class TransactionHistoryTable extends Table implements Listener<CashoutHistory>, Sizeable {

    private Table rootTable;
    GameAssets assets;
    private Table rowsTable;
    private CashoutHistory data;

    /**
     * Package-visible so ShowDetailListener can format card amounts with it.
     */
    MoneyFormatter formatter;

    public TransactionHistoryTable(GameAssets assets) {
    	this.assets = assets;
    	this.formatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        Label.LabelStyle tittleStyle = new Label.LabelStyle();
        tittleStyle.font = assets.semiboldFont;
        tittleStyle.fontColor = Color.WHITE;
        Table titleGroup = new Table();
        Drawable drawable = new NinePatchDrawable(new NinePatch(assets.headerTileAlt,8, 8, 8, 8));
        titleGroup.setBackground(drawable);
        // The code header label is built but not shown
        new Label("Mã", tittleStyle).setAlignment(Align.center);

        // The four visible header widths, 70, 70, 70 and 110, match the cell widths used in
        // rebuildRows.
        Label label = new Label("Loại", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(70);
        label = new Label("Thời gian", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(70);
        label = new Label("Tình trạng", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(70);
        label = new Label("Thông tin", tittleStyle);
        label.setAlignment(Align.center);
        titleGroup.add(label).expand().fill().width(110);

        rowsTable = new Table();
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleGroup).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();

        // The content is placed inside this table when it is constructed.
        addTo(this);
    }

    private void rebuildRows() {
        rowsTable.clear();
        rowsTable.top();
        if (data != null) {
            // The items are copied before sorting, so the CashoutHistory's own list keeps its
            // order.
            ArrayList<CardItem2> cards = new ArrayList<>();
            cards.addAll(data.getItems());
            Collections.sort(cards);
            Label.LabelStyle normalStyle = new Label.LabelStyle();
            normalStyle.font = assets.font15;
            normalStyle.fontColor = Color.WHITE;

            Label.LabelStyle darkStyle = new Label.LabelStyle();
            darkStyle.font = assets.font15;
            darkStyle.fontColor = Color.YELLOW;

            int row = 0;
            for (CardItem2 i:cards) {
                if (i.getStatus() == 3){
                }
                Table entryTable = new Table();
                // The id label is built and aligned but never added to the row. The visible
                // columns are the code, the date from getTime, and the status.
                Label time = new Label(i.getId(), normalStyle);
                Label description = new Label(i.getCode(), normalStyle);
                Label money = new Label(formatter.formatDate(new Date(i.getTime())).toString(), normalStyle);
                // Status 2 shows "Thành công" and status 3 is relabelled "Đã huỷ" just below.
                // Every other value shows "Đang chờ".
                Label type= new Label(i.getStatus() == 2 ? "Thành công" : "Đang chờ", darkStyle);
                if(i.getStatus() == 3){
                    type.setText("Đã huỷ");
                }

                // Both buttons are built for every row, but at most one is added, depending on the
                // status.
                Button showButton = ActorFactory.createPrimaryButton(assets, "Xem", 0, 0);
                Button cancelButton = ActorFactory.createPrimaryButton(assets, "Huỷ", 0, 0);

                showButton.addListener(new ShowDetailListener(this, i));
                cancelButton.addListener(new CancelListener(this, i));

                time.setAlignment(Align.center);
                description.setAlignment(Align.center);
                type.setAlignment(Align.center);
                money.setAlignment(Align.center);

                entryTable.add(description).expand().fill().width(70);
                entryTable.add(money).expand().fill().width(70);
                entryTable.add(type).expand().fill().width(70);
                // Status 2 gets the view button and status 3 gets an empty 110 by 46 cell, which
                // keeps the column width. Any other status gets the cancel button.
                if(i.getStatus() == 2)
                    entryTable.add(showButton).expand().fill().width(110).height(46);
                else if(i.getStatus() == 3)
                    entryTable.add().expand().fill().width(110).height(46);
                else
                    entryTable.add(cancelButton).expand().fill().width(110).height(46);

                // Rows are 52 high, with backgrounds alternating from rowLight at index 0.
                rowsTable.add(entryTable).height(52).expandX().fillX().top();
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
    public void onUpdate(CashoutHistory data) {
        // The new data replaces the previous data entirely. A null value leaves the rows empty.
        this.data = data;
        rebuildRows();
    }

    /**
     * After this, the rows table is empty and the header stays, until onUpdate fills the rows
     * again.
     */
    @Override
    public void onClear() {
        rowsTable.clear();
        data = null;
    }

    @Override
    public void addTo(Table table) {
        // Any existing content of the target table is cleared before rootTable is added.
        table.clear();
        table.add(rootTable).expand().fill().top();
    }
}
