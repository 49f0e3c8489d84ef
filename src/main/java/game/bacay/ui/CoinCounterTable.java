/*
 * A badge that accumulates coin amounts into a long total and shows it compactly formatted.
 * addAmount adds and refreshes the label, reset returns both to zero, and setCurrency swaps the
 * badge image.
 */
package game.bacay.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.core.Currency;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;

public class CoinCounterTable extends Table {
    private long total = 0;
    private final Label label;


    public CoinCounterTable(BitmapFont font) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        this.label = new Label("2000", labelStyle);
        this.label.setAlignment(Align.center);
        this.add(this.label).expand().fill().padLeft(20).padTop(-3);
        this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().goldBadgeRegion));
        this.setSize(108, 42);
        // Touch is disabled so taps pass through the badge to actors beneath it.
        this.setTouchable(Touchable.disabled);
    }

    public long getTotal() {
        return this.total;
    }

    /**
     * Widened to long before adding, so a negative amount lowers the total: 1500 plus 500 gives
     * 2000, then formatted compactly by the engine's MoneyFormatter.
     */
    public void addAmount(int amount) {
        this.total += amount;
        MoneyFormatter moneyFormatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        this.label.setText(moneyFormatter.formatCompact(this.total));
    }

    public void setCurrency(Currency currency) {
        // GOLD selects the gold badge; any other value, null included, falls to the default badge.
        if (currency == Currency.GOLD) {
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().goldBadgeRegion));
        } else {
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().defaultBadgeRegion));
        }
    }

    public void reset() {
        this.total = 0;
        // Writes a plain 0 rather than going through the formatter.
        this.label.setText("0");
    }


}
