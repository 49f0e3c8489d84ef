/*
 * A fixed-size badge that shows a money amount centred over a background region. Its background
 * can be swapped to the gold or default badge by currency. The text is formatted in compact form
 * through the engine's MoneyFormatter, which is looked up on every setAmount call.
 */
package game.client.bacay.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.core.Currency;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;

public class MoneyBadge extends Table {
    private final Label label;

    public MoneyBadge(BitmapFont font, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        this.label = new Label("2000", labelStyle);
        this.label.setAlignment(Align.center);
        // padLeft(20) keeps the text out of the badge's left 20 pixels. The negative top pad moves
        // it up 3 pixels.
        this.add(this.label).expand().fill().padLeft(20).padTop(-3);
        this.setBackground(new TextureRegionDrawable(region));
        this.setSize(75, 29);
        // With touch disabled the badge takes no input, so taps reach the actors underneath.
        this.setTouchable(Touchable.disabled);
    }

    public void setAmount(int amount) {
        // This needs the engine to be set up and holding a MoneyFormatter when it is called.
        MoneyFormatter moneyFormatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        this.label.setText(moneyFormatter.formatCompact(amount));
    }

    public void setCurrency(Currency currency) {
        // Any value other than GOLD, including null, gets the default badge region.
        if (currency == Currency.GOLD) {
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().goldBadgeRegion));
        } else {
            this.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().defaultBadgeRegion));

        }
    }
}
