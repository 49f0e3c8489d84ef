/*
 * Shows the player's Tài/Xỉu bet history as a six-column table: a fixed header row above a
 * vertically scrolling list of record rows. HistoryPresenter builds it once and pushes lists
 * through setRecords, which sorts the list and rebuilds every row from scratch. Each record's
 * getters become label text, multi-value columns are joined by newlines, and each row is followed
 * by a thin horizontal separator.
 */
package game.bet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import game.app.common.MoneyFormatter;
import game.ui.hud.ConfirmDialog;
import game.net.message.BetRecord;

class HistoryDialog extends ConfirmDialog {
    /**
     * Holds the list last passed to setRecords, which is the caller's own list sorted in place;
     * null means no rows.
     */
    public List<BetRecord> records;
    /**
     * Source of assets through settings and of the MoneyFormatter through services, for the header
     * and for every rebuilt row.
     */
    final HistoryPresenter presenter;
    private final HistoryDialogStyle style;
    private Table rowsTable;

    public HistoryDialog(HistoryPresenter presenter, float width, float height, HistoryDialogStyle style) {
        super("LỊCH SỬ TÀI XỈU", style);
        this.presenter = presenter;
        this.style = style;
        // Same insets as GuideDialog: background borders plus 82 on top for the title and 20 on
        // each side.
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);


        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = presenter.settings.semiboldFont;
        labelStyle.fontColor = Color.WHITE;


        final Table headerStatisticsTable = new Table();
        // The header background is a nine-patch cut from headerTileAlt with 8-pixel borders on
        // every side, so it stretches to fill the 640 by 47 header cell.
        headerStatisticsTable.setBackground(new NinePatchDrawable(new NinePatch(presenter.settings.headerTileAlt, 8, 8, 8, 8)));

        Label lblRound = new Label("Lượt", labelStyle);
        lblRound.setAlignment(Align.center);
        // Column widths 25, 40, 40, 30, 40, 40 must match the widths used for each row in
        // rebuildRows, or headings and values drift apart.
        headerStatisticsTable.add(lblRound).expand().fill().width(25);

        Label lblTime = new Label("Thời gian", labelStyle);
        lblTime.setAlignment(Align.center);
        Label lblBet = new Label("Cược", labelStyle);
        lblBet.setAlignment(Align.center);
        headerStatisticsTable.add(lblTime).expand().fill().width(40);
        headerStatisticsTable.add(lblBet).expand().fill().width(40);

        Label lblResult = new Label("Kết quả", labelStyle);
        lblResult.setAlignment(Align.center);
        headerStatisticsTable.add(lblResult).expand().fill().width(30);
        Label lblReturn = new Label("Trả lại", labelStyle);
        lblReturn.setAlignment(Align.center);
        headerStatisticsTable.add(lblReturn).expand().fill().width(40);

        Label lblWinLose = new Label("Thắng/Thua", labelStyle);
        lblWinLose.setAlignment(Align.center);
        headerStatisticsTable.add(lblWinLose).expand().fill().width(40);

        rowsTable = new Table();
        rowsTable.top();
        rowsTable.setBackground(presenter.settings.getNotificationLinePatch());

        ScrollPane scrollPane = new ScrollPane(rowsTable);
        // Only vertical scrolling; rows extend downward past the 300-high viewport.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        Table table = new Table();
        table.defaults().top();
        table.add(headerStatisticsTable).width(640).height(47).top();
        table.row();
        table.add(scrollPane).width(640).expand().fill().height(300);

        // padTop(-5) pulls the content 5 pixels up toward the title area.
        getContentTable().add(table).expand().fill().top().padTop(-5);
    }

    /**
     * Collections.sort needs Comparable BetRecord elements and reorders the given list itself, so
     * the caller sees the new order; passing null skips sorting and leaves the rows empty.
     */
    public void setRecords(List<BetRecord> records) {
        this.records = records;
        if (records != null) {
            Collections.sort(records);
        }
        rebuildRows();
    }

    private void rebuildRows() {
        // clear() removes every row and also resets the table's layout settings, so top() is
        // applied again to keep rows stacked from the top.
        rowsTable.clear();
        rowsTable.top();
        if (records != null) {
            // A fresh 15-size style is made on each rebuild, separate from the header's semibold
            // style.
            LabelStyle labelStyle = new LabelStyle();
            labelStyle.font = presenter.settings.font15;
            labelStyle.fontColor = Color.WHITE;

            for (BetRecord item : records) {
                Table row = new Table();
                Label lblRound = new Label(item.getPlayerId().toString(), labelStyle);
                // getBetTime is taken as milliseconds since the epoch, as java.util.Date expects,
                // and formatted by the locator's MoneyFormatter.
                Label lblTime = new Label(presenter.services.get(MoneyFormatter.class).formatDate(new Date(item.getBetTime()))
                        .toString(), labelStyle);
                // The Bet column holds up to two lines, "Tài: " with getAmount and "Xỉu: " with
                // getSide; a newline is added only when the first part is present, so one value
                // gives a single line and none gives an empty label.
                String strBet = "";
                if (item.getAmount() != null) {
                    if (!strBet.equalsIgnoreCase("")) {
                        strBet = strBet + "\n";
                    }
                    strBet = strBet + "Tài: " + item.getAmount();
                }
                if (item.getSide() != null) {
                    if (!strBet.equalsIgnoreCase("")) {
                        strBet = strBet + "\n";
                    }
                    strBet = strBet + "Xỉu: " + item.getSide();
                }
                Label lblBet = new Label(strBet, labelStyle);
                // The Result column depends only on whether isWin() returns null.
                Label lblResult = new Label((item.isWin() == null ? "Tài" : "Xỉu"), labelStyle);
                // The Return column follows the same two-line pattern using getPayout and
                // getBalanceAfter.
                String strReturn = "";
                if (item.getPayout() != null) {
                    if (!strReturn.equalsIgnoreCase("")) {
                        strReturn = strReturn + "\n";
                    }
                    strReturn = strReturn + "Tài: " + item.getPayout();
                }
                if (item.getBalanceAfter() != null) {
                    if (!strReturn.equalsIgnoreCase("")) {
                        strReturn = strReturn + "\n";
                    }
                    strReturn = strReturn + "Xỉu: " + item.getBalanceAfter();
                }
                Label lblReturn = new Label(strReturn, labelStyle);
                // The Win/Lose column shows getSeq with a "+" prefix and getRank with a "-"
                // prefix; values 195 and 200 give "+195" and "-200" on two lines.
                String strWinLose = "";
                if (item.getSeq() != null) {
                    if (!strWinLose.equalsIgnoreCase("")) {
                        strWinLose = strWinLose + "\n";
                    }
                    strWinLose = strWinLose + "+" + item.getSeq();
                }
                if (item.getRank() != null) {
                    if (!strWinLose.equalsIgnoreCase("")) {
                        strWinLose = strWinLose + "\n";
                    }
                    strWinLose = strWinLose + "-" + item.getRank();
                }
                Label lblWinLose = new Label(strWinLose, labelStyle);
                lblTime.setAlignment(Align.center);
                row.add(lblRound).expand().fill().width(25);
                lblRound.setAlignment(Align.center);
                row.add(lblTime).expand().fill().width(40);
                lblTime.setAlignment(Align.center);
                row.add(lblBet).expand().fill().width(40);
                lblBet.setAlignment(Align.center);
                row.add(lblResult).expand().fill().width(30);
                lblResult.setAlignment(Align.center);
                row.add(lblReturn).expand().fill().width(40);
                lblReturn.setAlignment(Align.center);
                row.add(lblWinLose).expand().fill().width(40);
                lblWinLose.setAlignment(Align.center);
                // Each record takes a 48-high row plus a 2-high separator, so n records need 50n
                // pixels; 6 records fill the 300-high viewport exactly, and more scroll.
                rowsTable.add(row).height(48).expandX().fillX().top();
                rowsTable.row();
                rowsTable.add(new Image(presenter.settings.lineHorizontal)).expandX().fillX().height(2);
                rowsTable.row();
            }
        }
    }


}
