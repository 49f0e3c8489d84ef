/*
 * Lays out a chip icon scaled to 70% of its region size beside a left-aligned white label that
 * starts as "2000". Both sit in a 76 by 40 table that takes no touches.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class ChipCountWidget extends Table {

    private final Label valueLabel;

    public ChipCountWidget(BitmapFont font, TextureRegion chipImage) {
        super();
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;

        valueLabel = new Label("2000", labelStyle);
        valueLabel.setAlignment(Align.left);

        // For example, a 40 by 40 region is drawn at 28 by 28.
        add(new Image(chipImage)).size(chipImage.getRegionWidth()*0.7f,
                chipImage.getRegionHeight()*0.7f).left();
        add(valueLabel).expand().fill().padLeft(4).padTop(-1).left();

        setSize(76, 40);
        // With touch disabled, taps pass through to the actors beneath.
        setTouchable(Touchable.disabled);
    }
}
