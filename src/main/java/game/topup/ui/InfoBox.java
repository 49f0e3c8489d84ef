/*
 * A fixed 148 by 156 group that draws a background image, an icon centred in the group, and two
 * white text lines centred on the background width. The constructor stacks the actors and sizes
 * the group. setLine1 places a formatted amount at y 24, and setLine2 places a formatted amount
 * plus a type word 20 below the background top. Both setters centre on the label's preferred width
 * after the text is set.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;

public class InfoBox extends Group {

    private MoneyFormatter wallet;

    private String text;

    private final Image background;
    private Label line2Label;
    private Label line1Label;

    public InfoBox(String text, TextureRegion layout, TextureRegion icon, BitmapFont font) {
        this.wallet = EngineHolder.getEngine().get(MoneyFormatter.class);
        this.text = text;

        // The background keeps the layout region's own size, so the text lines centre on that
        // size, not on the 148 by 156 group.
        this.background = new Image(layout);
        this.background.setTouchable(Touchable.disabled);

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = font;
        textStyle.fontColor = Color.WHITE;

        Label.LabelStyle amountStyle = new Label.LabelStyle();
        amountStyle.font = font;
        amountStyle.fontColor = Color.WHITE;
        line2Label = new Label("", amountStyle);
        line2Label.setTouchable(Touchable.disabled);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        line1Label = new Label("", style);
        line1Label.setTouchable(Touchable.disabled);

        Image image = new Image(icon);

        // Children draw in the order they are added, so the icon is drawn over both labels.
        addActor(background);
        addActor(line2Label);
        addActor(line1Label);
        addActor(image);
        // The group is sized before the icon is placed because the icon position reads getWidth
        // and getHeight: a 48-square icon lands at (50, 54).
        setSize(148, 156);

        image.setSize(icon.getRegionWidth(), icon.getRegionHeight());
        image.setPosition(
                (this.getWidth() - icon.getRegionWidth()) / 2,
                (this.getHeight() - icon.getRegionHeight()) / 2);

        setTouchable(Touchable.enabled);
    }

    public void setLine1(long amount, String type) {
        this.line1Label.setText(wallet.format(amount));
        this.line1Label.setPosition((background.getWidth() - this.line1Label.getPrefWidth()) / 2, 24);
    }

    public void setLine2(long amount, String type) {
        this.line2Label.setText(wallet.format(amount) + " " + type);
        this.line2Label.setPosition((background.getWidth() - this.line2Label.getPrefWidth()) / 2,
                background.getHeight() - 20);
    }

}
