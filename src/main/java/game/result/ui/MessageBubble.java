/*
 * Group that shows a short text message in a nine-patch window placed against an anchor point and
 * hides it after three seconds. showMessage breaks long text into lines at spaces and wraps it
 * further if it is still wider than the maximum label width. It then sizes the window to the text
 * and positions it by the chosen Alignment. setAnchor must be called first; otherwise the window
 * is placed against (0, 0). Touch is disabled on both group and window.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import game.screen.state.ScreenMetrics;

public class MessageBubble extends Group {
	public MessageBubble(final ScreenMetrics layout, final int charsPerLine,
			final float maxLabelWidth, final TextureRegion background,
			final TextureRegion translucentBackground,
			final LabelStyle labelStyle, final Alignment alignment) {
		this.maxWidth = maxLabelWidth;
		this.charsPerLine = charsPerLine;
		this.alignment = alignment;
		// This changes the passed LabelStyle object itself.
		labelStyle.fontColor = Color.WHITE;
		this.setTouchable(Touchable.disabled);
		this.labelStyle = labelStyle;
		final WindowStyle style = new WindowStyle();
		// Nine-patch insets: 10 left, 10 right, 5 top, 10 bottom.
		style.background = new NinePatchDrawable(new NinePatch(background, 10,
				10, 5, 10));
		style.titleFont = labelStyle.font;
		this.window = new Window("", style);
		this.window.setTouchable(Touchable.disabled);
		this.table = new Table();
		this.window.add(this.table);
		this.addActor(this.window);
	}

	public MessageBubble(final ScreenMetrics layout, final int maxCharsPerLine,
			final float maxLabelWidth, final TextureRegion background,
			final TextureRegion translucentBackground,
			final LabelStyle labelStyle) {
		this(layout, maxCharsPerLine, maxLabelWidth, background,
				translucentBackground, labelStyle, Alignment.BOTTOM_CENTER);
	}

	public void setAlignment(final Alignment alignment) {
		this.alignment = alignment;
	}

	public void showMessage(final String message) {
		final StringBuffer buff = new StringBuffer();
		// break long messages into lines, extending each line to the next space
		if (message.length() - 2 > this.charsPerLine) {
			// Example with charsPerLine 10 and "hello there my friend" (21 chars): lines is 3. The
			// first end moves from index 10 to the space at 11, giving "hello there ". The second
			// runs to index 20, giving "my friend". The third pass stops because the text is used
			// up. Each line gets a trailing newline.
			final int lines = message.length() / this.charsPerLine
					+ (message.length() % this.charsPerLine != 0 ? 1 : 0);
			int previousLineEnd = 0;
			for (int i = 0; i < lines; ++i) {
				if (previousLineEnd >= message.length()) {
					break;
				}
				int lineEnd;
				if (i != lines - 1) {
					// Math.max keeps the end from falling behind text an earlier, overlong line
					// already consumed.
					lineEnd = Math.max(this.charsPerLine * (i + 1), previousLineEnd);
				} else {
					// The last line runs to the end of the message.
					lineEnd = message.length() - 1;
				}
				char currenChar = message.charAt(lineEnd);
				// Scanning forward to a space keeps words whole, so a line may run longer than
				// charsPerLine.
				while (currenChar != ' ' && lineEnd < message.length() - 1) {
					currenChar = message.charAt(++lineEnd);
				}
				buff.append(message.substring(previousLineEnd, lineEnd + 1));
				buff.append("\n");
				previousLineEnd = lineEnd + 1;
			}
		} else {
			buff.append(message);
		}
		// Clearing earlier actions cancels a pending hide, so each message gets a fresh three
		// seconds.
		this.window.clearActions();
		this.window
				.addAction(Actions.delay(3.0f,
						Actions.sequence(Actions.run(new HideBubbleTask(this)))));
		this.setVisible(true);
		this.table.clear();
		// Restores full opacity in case the window's alpha was changed.
		this.window.getColor().a = 1.0f;
		final Label label = new Label(buff.toString(), this.labelStyle);
		label.setAlignment(Align.left);
		final Cell<Label> cell = this.table.add(label).center();

		// Only text wider than maxWidth is wrapped, at exactly that width.
		if (label.getPrefWidth() > this.maxWidth) {
			label.setWrap(true);
			label.setWidth(this.maxWidth);
			cell.prefWidth(this.maxWidth);
		}
		// pack sizes the window to the label before the alignment cases read its width and height.
		this.window.pack();
		// The alignment names the edge or corner of the window that sits on the anchor.
		// BOTTOM_CENTER with width 120 and anchor (300, 200) puts the window at (240, 200); TOP_
		// cases place the window below the anchor.
		switch (this.alignment) {
		case BOTTOM_CENTER: {
			this.window.setPosition(this.anchorX - this.window.getWidth() / 2.0f,
					this.anchorY);
			break;
		}
		case BOTTOM_LEFT: {
			this.window.setPosition(this.anchorX, this.anchorY);
			break;
		}
		case BOTTOM_RIGHT: {
			this.window.setPosition(this.anchorX - this.window.getWidth(),
					this.anchorY);
			break;
		}
		case CENTER_LEFT: {
			this.window.setPosition(this.anchorX, this.anchorY - this.window.getHeight()
					/ 2.0f);
			break;
		}
		case CENTER_RIGHT: {
			this.window.setPosition(this.anchorX - this.window.getWidth(),
					this.anchorY - this.window.getHeight() / 2.0f);
			break;
		}
		case TOP_CENTER: {
			this.window.setPosition(this.anchorX - this.window.getWidth() / 2.0f,
					this.anchorY - this.window.getHeight());
			break;
		}
		case TOP_LEFT: {
			this.window.setPosition(this.anchorX, this.anchorY - this.window.getHeight());
			break;
		}
		case TOP_RIGHT: {
			this.window.setPosition(this.anchorX - this.window.getWidth(),
					this.anchorY - this.window.getHeight());
			break;
		}
		}
		// Keeps the bubble above its siblings.
		this.toFront();
	}

	public void setAnchor(final float x, final float y) {
		this.anchorX = x;
		this.anchorY = y;
	}

	private float anchorX;
	private float anchorY;
	private Alignment alignment;
	private final Window window;
	private final Table table;
	private final float maxWidth;
	private int charsPerLine;
	private final LabelStyle labelStyle;
}
