/*
 * Draws one tappable denomination tile: a fixed-size background, a centred card icon, an overlay
 * icon, and two centred labels for an SMS count and a price. The constructor builds the actors
 * once, and update must then be called to fill in the text. The labels start empty, and their
 * positions depend on the width of the formatted text.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;

public class DenominationCard extends Group {
    /**
     * Fetched from the engine once for each card, when the card is created.
     */
    private MoneyFormatter priceFormatter = EngineHolder.getEngine().get(MoneyFormatter.class);
    private final Image background;
    private Label amountLabel;
    private Label smsLabel;
    private Image overlay;
    private Image cardImage;

    public DenominationCard(TextureRegion backgroundTexture, TextureRegion iconTexture, TextureRegion overlayTexture, BitmapFont smsFont, BitmapFont amountFont) {
        this.background = new Image(backgroundTexture);
        // Fixed at 148 by 156, and every other position on the tile is computed from this size.
        this.background.setSize(148.0F, 156.0F);
        // Child actors ignore touches, so input lands on the group itself, which is made touchable
        // at the end.
        this.background.setTouchable(Touchable.disabled);

        LabelStyle amountLabelStyle = new LabelStyle();
        amountLabelStyle.font = amountFont;
        amountLabelStyle.fontColor = Color.YELLOW;
        this.amountLabel = new Label("", amountLabelStyle);
        this.amountLabel.setTouchable(Touchable.disabled);

        LabelStyle smsLabelStyle = new LabelStyle();
        smsLabelStyle.font = smsFont;
        smsLabelStyle.fontColor = Color.WHITE;
        this.smsLabel = new Label("", smsLabelStyle);
        this.smsLabel.setTouchable(Touchable.disabled);

        addActor(this.background);
        addActor(this.amountLabel);
        addActor(this.smsLabel);

        this.overlay = new Image(overlayTexture);
        this.cardImage = new Image(iconTexture);
        this.cardImage.setSize(iconTexture.getRegionWidth(), iconTexture.getRegionHeight());
        // Centres the icon on the background. For example, a 100 by 80 icon sits at ((148-100)/2,
        // (156-80)/2) = (24, 38).
        this.cardImage.setPosition((this.background.getWidth() - iconTexture.getRegionWidth()) / 2.0F, (this.background.getHeight() - iconTexture.getRegionHeight()) / 2.0F);
        this.overlay.setSize(overlayTexture.getRegionWidth(), overlayTexture.getRegionHeight());

        // Added after the labels, so the icon and overlay draw on top of them.
        addActor(this.cardImage);
        addActor(this.overlay);
        setTouchable(Touchable.enabled);
    }

    /**
     * The third parameter is not read.
     */
    public void update(long smsCount, long priceAmount, String unused) {
        // The trailing space adds to the preferred width used for centring on the next line.
        this.amountLabel.setText(this.priceFormatter.format(priceAmount) + " ");
        // Centred, then shifted 10 to the right, at y 24. For example, a 60-wide label starts at x
        // = (148-60)/2+10 = 54.
        this.amountLabel.setPosition(((this.background.getWidth() - this.amountLabel.getPrefWidth()) / 2.0F) + 10.0F, 24.0F);
        // The overlay icon sits just left of the price text
        this.overlay.setPosition(this.amountLabel.getX() - 26.0F, 11.0F);
        this.smsLabel.setText("SMS " + this.priceFormatter.format(smsCount));
        // Centred horizontally, 20 below the top edge, so at y 136.
        this.smsLabel.setPosition((this.background.getWidth() - this.smsLabel.getPrefWidth()) / 2.0F, this.background.getHeight() - 20.0F);
    }
}
