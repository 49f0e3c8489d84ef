/*
 * A scene2d group that shows one amount choice: a nine-patch panel 162 by 150 at the back, an icon
 * centred near its top, a white title label, a yellow amount label and a small coin icon. The
 * constructor builds and stacks the actors once. Later, setTitle and setAmount fill the labels and
 * re-centre them against the panel width, so the panel must be sized before either runs. getAmount
 * returns the last value passed to setAmount, which is 0 until then.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;

public class AmountBox extends Group {

    private long amount;
    private String title;

    private final Image background;
    private Label titleLabel;
    private Label amountLabel;

    private Image panel;
    private Image coinIcon;

    public AmountBox(String title, TextureRegion layout, TextureRegion icon, BitmapFont font) {
        this.title = title;

        // This image draws the icon region at its native pixel size; the layout region is used
        // only for the panel.
        this.background = new Image(icon);
        this.background.setSize(icon.getRegionWidth(), icon.getRegionHeight());
        this.background.setTouchable(Touchable.disabled);

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = font;
        textStyle.fontColor = Color.WHITE;
        titleLabel = new Label("", textStyle);
        titleLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle amountStyle = new Label.LabelStyle();
        amountStyle.font = font;
        amountStyle.fontColor = Color.YELLOW;
        amountLabel = new Label("", amountStyle);
        amountLabel.setTouchable(Touchable.disabled);

        // Panel
        panel = new Image();
        // The 8-pixel borders stay unscaled while the centre stretches to fill 162 by 150.
        panel.setDrawable(new NinePatchDrawable(new NinePatch(layout, 8, 8, 8, 8)));
        panel.setSize(162, 150);

        addActor(panel);

        // Centred horizontally, with its top 30 below the panel top: for a 100-high icon, y = 150
        // - 100 - 30 = 20.
        background.setPosition((panel.getWidth() - background.getWidth()) / 2,
                (panel.getHeight() - background.getHeight()) - 30);
        addActor(background);

        addActor(titleLabel);
        addActor(amountLabel);

        coinIcon = new Image(EngineHolder.getEngine().get(GameAssets.class).coinTop);
        coinIcon.setSize(16, 16);
        addActor(coinIcon);

        setTouchable(Touchable.enabled);
    }

    public void setTitle(String message) {
        this.titleLabel.setText(message);
        // Centring reads the label's preferred width, so the text has to be set before the
        // position is computed.
        this.titleLabel.setPosition((panel.getWidth() - this.titleLabel.getPrefWidth()) / 2, panel.getHeight() - 10);
    }

    public void setAmount(long amount) {
        this.amount = amount;
        this.amountLabel.setText("" + EngineHolder.getEngine().get(MoneyFormatter.class).format(amount));
        // Moved 10 right of centre to leave room for the coin icon, which sits 20 left of the
        // label at y 10.
        this.amountLabel.setPosition((panel.getWidth() - this.amountLabel.getPrefWidth()) / 2 + 10, 20);

        coinIcon.setPosition(amountLabel.getX() - 20, 10);

    }

    public long getAmount() {
        return amount;
    }

}
