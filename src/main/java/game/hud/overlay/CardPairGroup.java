/*
 * Wraps the card region in an image sized 44 by 60 at (3, 0) inside its own group, so callers can
 * position and move it as one unit.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CardPairGroup extends Group {
	public CardPairGroup(TextureRegion badgeRegion, TextureRegion cardRegion) {
		Image leftCard = new Image(badgeRegion);
		Image rightCard = new Image(cardRegion);
		leftCard.setSize(52, 27);
		rightCard.setSize(44, 60);
		leftCard.setPosition(0, 0);
		rightCard.setPosition(3, 0);
		this.addActor(rightCard);
	}
}
