/*
 * Shows an amount as centered white text over a background image, in a 75 by 29 table that takes
 * no touches. setScore formats the amount through the engine's MoneyFormatter, and setTheme swaps
 * the background by currency.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;
import game.app.core.Currency;

public class ScoreWidget extends Table {

    private final Label scoreLabel;

    public ScoreWidget(BitmapFont font, TextureRegion region) {
        super();
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;

        scoreLabel = new Label("2000", labelStyle);
        scoreLabel.setAlignment(Align.center);
        // The left padding of 20 narrows the cell, so the centered text sits to the right of the
        // background's center.
        add(scoreLabel).expand().fill().padLeft(20).padTop(-3);

        setBackground(new TextureRegionDrawable(region));
        setSize(75, 29);
        setTouchable(Touchable.disabled);
    }

    public void setScore(int amount) {
        scoreLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount));
    }

    public void setTheme(Currency currency) {
        // Gold uses the gold bet texture; any other currency, including null, uses the coin
        // texture, replacing the background set in the constructor.
        if(currency == Currency.GOLD) {
            setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengGoldBet));
        } else {
            setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengBetCoin));
        }
    }
}
