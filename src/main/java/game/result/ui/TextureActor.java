package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An actor that draws one texture region at its bounds.
 */
public class TextureActor extends Image {
	/**
	 * Starts at the region's own size; setSize or setBounds stretches it.
	 */
	public TextureActor(TextureRegion region) {
		super(region);
	}
}
