/*
 * Shows a scrolling leaderboard of gold entries from a JackpotUpdate. setRanking stores the update
 * and refresh rebuilds every row. Each gold entry gets a rank cell (a frame image for ranks 1 to
 * 3, a number otherwise), an avatar with a shortened name, and a coin icon with the formatted
 * amount, followed by a 2-pixel horizontal separator. The table lays itself out in its
 * constructor, so addTo adds nothing.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.ui.hud.AvatarWidget;
import game.ui.hud.Sizeable;
import game.app.core.Currency;
import game.app.core.session.model.JackpotUpdate;
import game.app.core.data.model.PlayerSeatInfo;
import game.loading.ActorFactory;

import java.util.ArrayList;

public class RankingTable extends Table implements Sizeable
{
    private Table rows;
    private Table root;
    private MoneyFormatter player;
    GameAssets context;
    /**
     * The last update given to setRanking; null leaves the list empty.
     */
    private JackpotUpdate ranking;
    
    public RankingTable(final GameAssets context) {
        this.context = context;
        this.player = EngineHolder.getEngine().get(MoneyFormatter.class);
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = context.semiboldFont;
        labelStyle.fontColor = Color.WHITE;
        this.rows = new Table();
        this.rows.top();
        final ScrollPane scrollPane = new ScrollPane(this.rows);
        // Horizontal scrolling is off and vertical scrolling is on, with visible scroll bars.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);
        this.root = new Table();
        this.root.top();
        // Header row is built but not attached to the layout
        final Table table = new Table();
        table.setBackground(new NinePatchDrawable(new NinePatch(context.titleRegion, 4, 4, 4, 4)));
        final Label label = new Label("Loại", labelStyle);
        label.setAlignment(Align.center);
        final Label label2 = new Label("Top", labelStyle);
        label2.setAlignment(Align.center);
        table.add(label2).expand().fill().width(40.0f);
        table.add(new Image(context.lineVertical)).expandY().fillY().width(4.0f);
        final Label label3 = new Label("T\u00ean Đại gia", labelStyle);
        label3.setAlignment(Align.center);
        table.add(label3).expand().fill().width(260.0f);
        table.add(new Image(context.lineVertical)).expandY().fillY().width(4.0f);
        final Label label4 = new Label("Vàng", labelStyle);
        label4.setAlignment(Align.center);
        table.add(label4).expand().fill().width(70.0f);
        // Only the scroll pane goes into root.
        this.root.add(scrollPane).expand().fill().top();
        // Clearing and re-adding leaves this table with root as its single cell, filled and
        // top-aligned.
        this.clear();
        this.top();
        this.add(this.root).expand().fill().top();
    }
    
    @Override
    public void addTo(final Table table) {
    }
    
    public void setRanking(final JackpotUpdate ranking) {
        this.ranking = ranking;
        // Every call rebuilds all rows right away.
        this.refresh();
    }
    
    private void refresh() {
        // Rows are cleared before any check, so a null ranking shows an empty list.
        this.rows.clear();
        this.rows.top();
        if (this.ranking == null) {
            return;
        }
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = this.context.font15;
        labelStyle.fontColor = Color.WHITE;
        new ArrayList().clear();
        // An empty entries list also leaves the pane empty; getEntries must not return null.
        if (this.ranking == null || this.ranking.getEntries().size() <= 0) {
            return;
        }
        for (final PlayerSeatInfo playerSeatInfo : this.ranking.getEntries()) {
            // Entries in other currencies are dropped, and the shown rank comes from getRank, not
            // row order. For example, gold ranks 1 and 3 with a non-gold rank 2 produce two rows
            // showing 1 and 3.
            if (playerSeatInfo.getCurrency() != Currency.GOLD) {
                continue;
            }
            final Table table = new Table();
            final Table table2 = new Table();
            final Label.LabelStyle labelStyle2 = new Label.LabelStyle();
            labelStyle2.font = this.context.getHeavyFont();
            labelStyle2.fontColor = Color.YELLOW;
            final Label.LabelStyle labelStyle3 = new Label.LabelStyle();
            labelStyle3.font = this.context.semiboldFont;
            labelStyle3.fontColor = Color.WHITE;
            // Ranks 1, 2 and 3 use frame images at 26x36; any other rank, including zero or
            // negative, is shown as a yellow number in a cell of the same size.
            if (playerSeatInfo.getRank() == 1) {
                table2.add(new Image(this.context.slotFrame1)).size(26.0f, 36.0f).center();
            }
            else if (playerSeatInfo.getRank() == 2) {
                table2.add(new Image(this.context.slotFrame2)).size(26.0f, 36.0f).center();
            }
            else if (playerSeatInfo.getRank() == 3) {
                table2.add(new Image(this.context.slotFrame3)).size(26.0f, 36.0f).center();
            }
            else {
                final Label label = new Label(String.valueOf(playerSeatInfo.getRank()), labelStyle2);
                label.setAlignment(Align.center);
                table2.add(label).size(26.0f, 36.0f).center();
            }
            final AvatarWidget infoPanel = ActorFactory.createInfoPanel(this.context);
            table.add(table2).expand().fill().width(40.0f);
            table.add(new Image(this.context.lineVertical)).expandY().fillY().width(2.0f);
            String s = playerSeatInfo.getUsername();
            // The display name replaces the username whenever it is non-null.
            if (playerSeatInfo.getDisplayName() != null) {
                s = playerSeatInfo.getDisplayName();
            }
            final Label label2 = new Label("", labelStyle3);
            // The capitalized name is trimmed to fit the label, while the avatar receives the
            // untrimmed name.
            this.fitText(label2, capitalize(s));
            infoPanel.loadAvatar(playerSeatInfo.getAvatar(), s);
            label2.setAlignment(Align.left);
            final Table table3 = new Table();
            table3.add(infoPanel).padLeft(5.0f);
            table3.add(label2).padLeft(5.0f).expand();
            // The amount is unboxed to a long and formatted, in the same yellow heavy font as the
            // rank numbers.
            final Label label3 = new Label(this.player.format(playerSeatInfo.getAmount().longValue()), labelStyle2);
            label3.setAlignment(Align.center);
            final Table table4 = new Table();
            table4.add(new Image(this.context.coinTop)).size(20.0f, 20.0f);
            table4.add(label3).padLeft(5.0f);
            // The cell widths 40, 260 and 70 match the widths of the header labels built in the
            // constructor.
            table.add(table3).expand().fill().width(260.0f);
            table.add(new Image(this.context.lineVertical)).expandY().fillY().width(2.0f);
            table.add(table4).expand().fill().width(70.0f);
            // Each entry row is 70 pixels high, followed by a 2-pixel separator row.
            this.rows.add(table).height(70.0f).expandX().fillX().top();
            this.rows.row();
            this.rows.add(new Image(this.context.lineHorizontal)).expandX().fillX().height(2.0f);
            this.rows.row();
        }
    }
    
    // Trims the text until it fits 130px, appending an ellipsis
    private void fitText(final Label label, String substring) {
        // Each pass drops one character from the working string and shows it plus "...", so the
        // ellipsis counts toward the width. For example, "Abcdefgh" becomes "Abcdefg...", then
        // "Abcdef...", until the preferred width is 130 or less.
        for (label.setText(substring); label.getPrefWidth() > 130.0f; substring = substring.substring(0, substring.length() - 1), label.setText(substring + "...")) {}
    }
    
    public static String capitalize(final String str) {
        // Upper-cases only the first character; the string must have at least one character.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
