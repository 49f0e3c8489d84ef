/*
 * Builds a gift icon with a small round count badge laid over it, and lets callers show a positive
 * count or hide the badge. The constructor positions all three actors once, and setCount only
 * changes the label text, its vertical offset and the badge's visibility.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.loading.ActorFactory;

public class GoldBadge extends Group {
    private Image badgeIcon;
    private Label countLabel;
    
    public GoldBadge(final GameAssets assets) {
        final Image image = ActorFactory.createStyledImage(assets.giftIcon);
        image.setSize(69.0f, 37.0f);
        this.badgeIcon = new Image(AssetLibrary.getInstance().badgeCircle);
        this.badgeIcon.setSize(22.0f, 22.0f);
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = Color.WHITE;
        labelStyle.font = assets.font15;
        this.countLabel = new Label("", labelStyle);
        this.addActor(image);
        // The position comes from the gift image size: 69 - 80 gives x = -11 and 37 - 25 gives y =
        // 12, so the badge sits just left of the icon's left edge.
        this.badgeIcon.setPosition(image.getWidth() - 80.0f, image.getHeight() - 25.0f);
        this.addActor(this.badgeIcon);
        this.countLabel.setPosition(this.badgeIcon.getX() + 6.0f, this.badgeIcon.getY() + 2.0f);
        this.addActor(this.countLabel);
        // Only the badge circle is hidden; the label stays visible and shows nothing because its
        // text starts empty.
        this.badgeIcon.setVisible(false);
    }
    
    public void setCount(final int n) {
        if (n > 0) {
            this.countLabel.setText("" + n);
            // The vertical offset becomes 13.5 above the badge, replacing the 2.0 offset set in
            // the constructor.
            this.countLabel.setPosition(this.badgeIcon.getX() + 6.0f, this.badgeIcon.getY() + 13.5f);
            this.badgeIcon.setVisible(true);
        }
        else {
            // A zero or negative count clears the text and hides the badge.
            this.countLabel.setText("");
            this.badgeIcon.setVisible(false);
        }
    }
}
