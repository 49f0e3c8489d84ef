package game.result.ui;

import com.badlogic.gdx.assets.AssetManager;

import game.a.g.ui.AltFrameAnimation;

/**
 * The turn marker of a seat (the slot a seat shows when its turn starts and hides after its
 * timeout): the looping turn-clock animation over the alternate frames, as the older table seats
 * (game.table.ui.TableView) show it with AltFrameAnimation.
 */
public class ChipPanel extends AltFrameAnimation {
	/**
	 * Everything shown comes from AltFrameAnimation; this class only gives the seat's marker its
	 * own type.
	 */
	public ChipPanel(AssetManager assets) {
		super(assets);
	}
}
