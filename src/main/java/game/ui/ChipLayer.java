/*
 * Animates chips in a betting area. placeChip puts one chip at a random spot in the area, either
 * gliding it there or placing it at once, and records it under its Bet2 tier. throwChips removes
 * the oldest recorded chips of a tier and sends the same number of new chips from the area to the
 * button, where they remove themselves. The chipImages map is the record of chips lying in the
 * area. reset clears both the actors and the map.
 */
package game.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.TextureManager;
import game.assets.texture.atlas.AtlasAsset;
import game.core.oddeven.model.data.Bet2;
import game.result.ui.ActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipLayer extends Group {
	private final Random random = new Random();
	/**
	 * Maps each tier to its chips currently shown in the area, oldest first, in the order
	 * placeChip added them.
	 */
	private Map<Bet2, List<Image>> chipImages = new HashMap<Bet2, List<Image>>();
	private final Rectangle area;

	public ChipLayer(Rectangle area, AtlasAsset atlas) {
		this.area = area;
	}

	public void throwChips(Group group, ActionButton button, int amount, int index, int betChipCount) {
		if (amount > 0) {
			// Integer division picks the tier: an amount of 300 with an index of 100 gives a chip
			// count of 3. An index of zero throws ArithmeticException.
			Bet2 bet = Bet2.fromChipCount(amount / index);
			// Bet2 indices start at one, and the texture list starts at zero.
			TextureRegion chip = TextureManager.getOrCreate().chipThrow.get(bet.getIndex() - 1);
			List<Image> images = chipImages.get(bet);
			if (images != null) {
				// Takes up to betChipCount chips off the stage, then drops the same number from
				// the front of the list, so both loops act on the oldest chips. A short list just
				// ends up empty.
				for (int find = 0; find < betChipCount; find++) {
					if (find < images.size()) {
						images.get(find).remove();
					}
				}
				for (int find = 0; find < betChipCount; find++) {
					if (!images.isEmpty()) {
						images.remove(0);
					}
				}
				chipImages.put(bet, images);
			}
			for (int j = 0; j < betChipCount; j++) {
				Image image = new Image(chip);
				image.setSize(16, 16);
				// nextInt needs a positive bound, so the area and button width and height must
				// each be at least 1 after truncation to int, or this throws.
				image.setPosition(area.getX() + random
						.nextInt((int) area.getWidth()), area.getY() + random.nextInt((int) area.getHeight()));
				// Each chip flies for 0.1 to 0.6 seconds, then RemoveImageAction detaches it, so
				// thrown chips are never added to chipImages.
				image.addAction(sequence(moveTo(button.getX() + random.nextInt((int) button.getWidth()), button
						.getY() + random.nextInt((int) button.getHeight()), 0.1f + (random.nextFloat() / 2)), run(new RemoveImageAction(this, image))));
				addActor(image);
			}
		}
	}

	public void placeChip(Group group, ActionButton button, int amount, int index, boolean myTurn) {
		if (amount > 0) {
			Bet2 bet = Bet2.fromChipCount(amount / index);
			TextureRegion chip = TextureManager.getOrCreate().chipThrow.get(bet.getIndex() - 1);

			Image image = new Image(chip);
			image.setSize(16, 16);
			image.setPosition(button.getX(), button.getY());

			// The target is picked before the branch, so animated and instant chips land in the
			// same random range.
			float targetX = area.getX() + random.nextInt((int) area.getWidth());
			float targetY = area.getY() + random.nextInt((int) area.getHeight());
			if (myTurn) {
				// The player's own chips glide from the button for 0.3 to 0.8 seconds; all other
				// chips appear at the target right away.
				image.addAction(sequence(moveTo(targetX, targetY, 0.3f + (random.nextFloat() / 2)), run(new NoopAction(this))));
			} else {
				image.setPosition(targetX, targetY);
			}

			List<Image> images;
			// Creates the list the first time a tier gets a chip; after that, new chips are
			// appended to the end.
			if (chipImages.get(bet) != null) {
				images = chipImages.get(bet);
				images.add(image);
				chipImages.put(bet, images);
			} else {
				images = new ArrayList<>();
				images.add(image);
				chipImages.put(bet, images);
			}
			addActor(image);
		}
	}

	public void reset() {
		clear();
		chipImages.clear();
	}


}
