/*
 * A fixed-size, non-touchable badge that shows a score centred over a background region. The score
 * is formatted by the engine's MoneyFormatter, which is fetched on each setScore call.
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
import game.app.common.MoneyFormatter;

public class ScoreBadge extends Table {
    private final Label label;

    public ScoreBadge(BitmapFont font, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        this.label = new Label("2000", labelStyle);
        this.label.setAlignment(Align.center);
        // Its left pad is smaller than the money badge's (9 against 20), so the text sits further
        // left.
        this.add(this.label).expand().fill().padLeft(9).padTop(-3);
        this.setBackground(new TextureRegionDrawable(region));
        this.setSize(75, 29);
        this.setTouchable(Touchable.disabled);
    }

    public void setScore(int score) {
        MoneyFormatter moneyFormatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        // It uses format rather than formatCompact, so the full figure is shown, not the shortened
        // money style.
        this.label.setText(moneyFormatter.format(score));
    }
}
