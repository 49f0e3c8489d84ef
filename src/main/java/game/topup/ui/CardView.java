/*
 * A scene2d group for a card tile: a 98-square icon image, a small white name label near its top,
 * a yellow value label near its bottom, and a hidden star image that startFlash turns into an
 * endless blink. setInfo fills the labels and centres them on the image size. resetImage swaps the
 * icon for the frame region kept from the constructor. FlashOffRunnable and FlashOnRunnable drive
 * the blink by writing to flashImage, so that field is package-visible.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;

public class CardView extends Group {

    /**
     * Taken once from the engine at construction and reused by every setInfo call.
     */
    private MoneyFormatter wallet;

    private final Image image;
    private Label nameLabel;
    private Label valueLabel;
    private TextureRegion frame;

    private Image pointer;
    Image flashImage;

    public CardView(TextureRegion active, TextureRegion icon, BitmapFont font, BitmapFont small) {
        this.wallet = EngineHolder.getEngine().get(MoneyFormatter.class);
        this.frame = active;

        this.image = new Image(icon);
        this.image.setSize(98, 98);
        this.image.setTouchable(Touchable.disabled);

        Label.LabelStyle nameLabelStyle = new Label.LabelStyle();
        nameLabelStyle.font = small;
        nameLabelStyle.fontColor = Color.WHITE;
        this.nameLabel = new Label("", nameLabelStyle);
        this.nameLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle valueLabelStyle = new Label.LabelStyle();
        valueLabelStyle.font = font;
        valueLabelStyle.fontColor = Color.YELLOW;
        this.valueLabel = new Label("", valueLabelStyle);
        this.valueLabel.setTouchable(Touchable.disabled);

        addActor(image);
        addActor(nameLabel);
        addActor(valueLabel);

        pointer = new Image();

        flashImage = new Image(EngineHolder.getEngine().get(GameAssets.class).star1);
        addActor(flashImage);
        flashImage.setVisible(false);

        setTouchable(Touchable.enabled);
    }

    public void setInfo(String name, long value) {
        this.nameLabel.setText(name);
        // Centred on the image width, nudged 3 left, and placed 13 below the image top.
        this.nameLabel.setPosition(
                (image.getWidth() - this.nameLabel.getPrefWidth()) / 2 - 3,
                image.getHeight() - 13);
        pointer.setPosition(nameLabel.getX() - 18, 8);

        // The ' V' suffix is appended before centring, so the centred width includes it.
        this.valueLabel.setText(wallet.format(value) + " V");
        this.valueLabel.setPosition((image.getWidth() - this.valueLabel.getPrefWidth()) / 2, 20);
    }

    public void resetImage() {
        this.image.setDrawable(new TextureRegionDrawable(frame));
    }

    public void startFlash() {
        // Start flash
        flashImage.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f, Actions.run(new FlashOffRunnable(this))),
                Actions.delay(0.3f, Actions.run(new FlashOnRunnable(this))))));
        flashImage.setVisible(true);
    }

}
