/*
 * Builds a ranking panel with a titled header row of four centered column labels split by vertical
 * lines, above a vertically scrolling rows table. The finished layout is kept in root and placed
 * on screen only when addTo is called with a host table, which is cleared first.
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
import game.ui.hud.Sizeable;

public class RankingHeaderTable extends Table implements Sizeable
{
    private Table rows;
    private Table root;
    /**
     * The engine's MoneyFormatter, fetched once when the panel is built.
     */
    MoneyFormatter player;
    GameAssets context;
    
    public RankingHeaderTable(final GameAssets context) {
        this.context = context;
        this.player = EngineHolder.getEngine().get(MoneyFormatter.class);
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = context.semiboldFont;
        labelStyle.fontColor = Color.WHITE;
        this.rows = new Table();
        this.rows.top();
        final ScrollPane scrollPane = new ScrollPane(this.rows);
        // Horizontal scrolling is off and vertical scrolling is on; the scroll bars stay visible
        // instead of fading.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);
        final Table table = new Table();
        // The nine-patch keeps 4-pixel borders on every side, so the title background stretches
        // without distorting its corners.
        table.setBackground(new NinePatchDrawable(new NinePatch(context.titleRegion, 4, 4, 4, 4)));
        final Label label = new Label("Loại", labelStyle);
        // Column widths are 20, 10, 200 and 10, with a 4-pixel divider image between each pair.
        table.add(label).expand().fill().width(20.0f);
        table.add(new Image(context.lineVertical)).expandY().fillY().width(4.0f);
        label.setAlignment(Align.center);
        final Label label2 = new Label("Top", labelStyle);
        label2.setAlignment(Align.center);
        table.add(label2).expand().fill().width(10.0f);
        table.add(new Image(context.lineVertical)).expandY().fillY().width(4.0f);
        final Label label3 = new Label("T\u00ean Đại gia", labelStyle);
        label3.setAlignment(Align.center);
        table.add(label3).expand().fill().width(200.0f);
        table.add(new Image(context.lineVertical)).expandY().fillY().width(4.0f);
        final Label label4 = new Label("Xu", labelStyle);
        label4.setAlignment(Align.center);
        table.add(label4).expand().fill().width(10.0f);
        (this.root = new Table()).add(table).expandX().fillX().height(47.0f).padTop(-45.0f).padLeft(-142.0f).top();
        this.root.row();
        this.root.add(scrollPane).expand().fill().top();
    }
    
    @Override
    public void addTo(final Table table) {
        table.clear();
        table.add(this.root).expand().fill().top();
    }
}
