package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.protocol.base.outgoing.OutboundCommands;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat panel at the side of a table: the messages said at the table, and the room's quick
 * messages, one of which is sent as the player's chat message when tapped. A touch anywhere
 * outside the panel closes it.
 */
public class PlayerListPanel extends Table {
	private static final float WIDTH = 260f;

	private final GameAssets assets;
	private final OutboundCommands commands;
	private final LabelStyle senderStyle;
	private final LabelStyle textStyle;
	private final Table messageTable = new Table();
	private final Table quickTable = new Table();
	private final List<String> quickMessages = new ArrayList<String>();
	/** The stage that closes the panel on a touch outside it, once it was shown there. */
	private Stage watched;

	/**
	 * Built when the game starts, before the assets load: the font and the background are taken
	 * from the assets when the panel is first used.
	 */
	public PlayerListPanel(GameAssets assets, OutboundCommands commands) {
		this.assets = assets;
		this.commands = commands;
		// assets.font15 may still be null here; useAssets fills both styles in once the font is
		// loaded.
		senderStyle = new LabelStyle(assets.font15, Color.YELLOW);
		textStyle = new LabelStyle(assets.font15, Color.WHITE);
		messageTable.top().left();
		quickTable.top().left();
		// Messages take all the height left above the quick messages, which keep a fixed 160-high
		// strip.
		add(new ScrollPane(messageTable)).expand().fill().pad(5f);
		row();
		add(new ScrollPane(quickTable)).expandX().fillX().height(160f).pad(5f);
	}

	/** Slides in at the right edge of the stage. */
	public void show(Stage stage) {
		// Called first so the font and background are in place before the panel is laid out on the
		// stage.
		useAssets();
		setSize(WIDTH, stage.getHeight());
		setPosition(stage.getWidth() - WIDTH, 0);
		stage.addActor(this);
		toFront();
		// Only one capture listener per stage: showing again on the same stage adds none, and
		// showing on another stage adds one there.
		if (watched != stage) {
			stage.addCaptureListener(new OutsideTouchListener());
			watched = stage;
		}
	}

	public void hide() {
		remove();
	}

	public void addMessage(String sender, String text) {
		useAssets();
		Label senderLabel = new Label(sender + ":", senderStyle);
		Label textLabel = new Label(text, textStyle);
		textLabel.setWrap(true);
		// Two cells per row: the sender keeps its own width, and the wrapped text fills the rest,
		// which wrapping needs.
		messageTable.add(senderLabel).left().top().padRight(4f);
		messageTable.add(textLabel).expandX().fillX().left();
		messageTable.row();
	}

	public void clearMessages() {
		// clearChildren removes the rows but keeps the table's own listeners and settings.
		messageTable.clearChildren();
	}

	/** Empties the chat only; the panel keeps its children and listeners. */
	@Override
	public void clear() {
		clearMessages();
	}

	/** The room's quick messages; null leaves the list empty. */
	public void setQuickMessages(List<String> messages) {
		// The entries are copied, so later changes to the caller's list do not show here.
		quickMessages.clear();
		if (messages != null) {
			quickMessages.addAll(messages);
		}
		refresh();
	}

	public void refresh() {
		useAssets();
		// Every label is rebuilt, so the listeners of the old labels go with them.
		quickTable.clearChildren();
		for (String message : quickMessages) {
			Label label = new Label(message, textStyle);
			label.addListener(new QuickMessageListener(message));
			quickTable.add(label).left().pad(3f);
			quickTable.row();
		}
	}

	/** Takes the font and the background from the assets once they are loaded. */
	private void useAssets() {
		// Checking senderStyle stands for both, since the two styles are always set together.
		if (senderStyle.font == null) {
			senderStyle.font = assets.font15;
			textStyle.font = assets.font15;
		}
		// Set once; a background not loaded yet is tried again on the next call.
		if (getBackground() == null && assets.panelBackground != null) {
			setBackground(new TextureRegionDrawable(assets.panelBackground));
		}
	}

	/** Empties the chat and the quick messages. */
	public void reset() {
		clearMessages();
		setQuickMessages(null);
	}

	/** Closes the shown panel when a touch starts outside it; the touch goes on to its target. */
	private class OutsideTouchListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// With no stage the panel is hidden, so touches are ignored; a touch on the panel or
			// any child keeps it open.
			if (getStage() != null && !event.getTarget().isDescendantOf(PlayerListPanel.this)) {
				hide();
			}
			return false;
		}
	}

	private class QuickMessageListener extends ClickListener {
		private final String message;

		QuickMessageListener(String message) {
			this.message = message;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The tapped text is sent unchanged as a public chat message; the panel stays open.
			commands.sendPublicMessage(message);
		}
	}
}
