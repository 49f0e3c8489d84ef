/*
 * A 108×42 badge that ignores touches and shows a money amount over a bet background. setValue
 * formats the amount with the engine's MoneyFormatter. setCurrency swaps between the gold and coin
 * backgrounds, and clearText blanks the label but keeps the background.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.core.Currency;
import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;

public class ScoreBadge extends Table {

    private final Label valueLabel;

    public ScoreBadge(BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        valueLabel = new Label("2000", style );
        valueLabel.setAlignment(Align.center);

        // The label fills the badge; the left pad of 20 shifts the centered text right and the -3
        // top pad lifts it.
        this.add(valueLabel).expand().fill().padLeft(20).padTop(-3);

        // Starts on the gold background, the same one setCurrency picks for GOLD.
        this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengGoldBet));

        this.setSize(108, 42);

        // With touch disabled, touches go to the actors beneath the badge.
        this.setTouchable(Touchable.disabled);
    }

    public void setValue(int value) {
        // The formatter is looked up from the engine on every call.
        valueLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(value));
    }

    public void setCurrency(Currency currency) {
        // Any currency other than GOLD, null included, gets the coin background.
        if (currency == Currency.GOLD)
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengGoldBet));
        else
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengBetCoin));
    }

    public void clearText() {
        valueLabel.setText("");

    }

}
