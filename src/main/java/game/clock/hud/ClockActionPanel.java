/*
 * Extends the seat view, fixed at Clock_6, with the local player's bet controls: a button row for
 * reset, cancel and confirm, and an action row that holds one button at a time (markButton,
 * undoButton or clearButton). The constructor hooks each of the six buttons and the seat avatar to
 * a click listener in this package. Those listeners call the shared BetController and read
 * controller, actionHandler and both rows directly. The lifecycle overrides (getHint, onPrepare,
 * show2, onActivate, hide, onDismiss) empty or refill the rows. The BetPanel is added to the
 * stage, not to this group, so it is removed separately.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.core.event.EventBus;
import game.screen.state.ScreenMetrics;
import game.app.bet.controller.BetController;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.Bet2;
import game.clock.ClockPosition;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.result.ui.ActionButton;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;

public class ClockActionPanel extends ClockView {
	/**
	 * These four flags are written by the lifecycle methods below: visible is true after show2 and
	 * false after hide or onDismiss, and waiting is true after onActivate and false after
	 * onPrepare.
	 */
	private boolean locked;
	private boolean ready = false;
	private boolean visible = false;
	private boolean waiting = false;
	/**
	 * Package-private so the click listeners can reach them through their owner reference.
	 */
	final BetController controller;
	final ResultPanelHost actionHandler;
	private final BetPanel betPanel;
	private final Button undoButton, clearButton, markButton, cancelButton,
			resetButton, confirmButton;

	/**
	 * Package-private so listeners can empty a row after a click; both are placed to the right of
	 * the avatar.
	 */
	final Table buttonRow, actionRow;

	public ClockActionPanel(ScreenMetrics metrics, ActionButton topSeat,
			MessageBubble bubble, FrameAnimationActor frameActor,
			FloatingTextLayer floatingLayer, ChipLayer chipLayer,
			ResultPanelHost actionHandler, BetController controller,
			Drawable tailTexture, BetPanel betPanel, Button cancelButton,
			Button resetButton, Button confirmButton, Button undoButton,
			Button clearButton, Button markButton, EventBus derivedContext) {
		// Passing Clock_6 makes ClockView put the avatar at (80, 4), so the row positions below,
		// which read owner's x and width, follow from that.
		super(metrics, ClockPosition.Clock_6, topSeat, bubble, frameActor,
				floatingLayer, chipLayer, tailTexture, derivedContext);

		this.controller = controller;
		this.actionHandler = actionHandler;
		this.betPanel = betPanel;
		this.undoButton = undoButton;
		this.clearButton = clearButton;
		this.markButton = markButton;
		this.cancelButton = cancelButton;
		this.resetButton = resetButton;
		this.confirmButton = confirmButton;

		// Going by each listener's body: undoButton runs undoBet; clearButton runs clearBets and
		// empties actionRow; markButton runs markBets and empties actionRow; resetButton runs
		// resetBets and empties buttonRow; cancel and confirm empty buttonRow too.
		owner.addListener(new ClockToggleListener(this));
		undoButton.addListener(new ClockResetListener(this));
		clearButton.addListener(new ClockUndoListener(this));
		markButton.addListener(new ClockClearListener(this));
		resetButton.addListener(new ClockMarkListener(this));
		cancelButton.addListener(new ClockCancelListener(this));
		confirmButton.addListener(new ClockConfirmListener(this));

		this.buttonRow = new Table();
		buttonRow.setPosition(
				owner.getX() + owner.getWidth() + 270f,
				52f);
		this.actionRow = new Table();
		// actionRow is 100 high and 100 × aspect ratio wide, so expand().right().bottom() cells
		// land in its bottom-right corner.
		actionRow.setSize(100f * metrics.getAspectRatio(),
				100f);
		actionRow.setPosition(
				owner.getX() + owner.getWidth() + 120f,
				5f);

		addActor(buttonRow);
		addActor(actionRow);
	}

	/**
	 * Empties both rows and shows the bet panel, filled from lockedBetCount, 275 units right of
	 * the avatar at y 52, close to where buttonRow sits. getStage() must be non-null here, so the
	 * panel has to be on a stage.
	 */
	public void showBetButtons(long lockedBetCount) {
		buttonRow.clear();
		betPanel.populate(lockedBetCount);
		betPanel.setPosition(
				owner.getX() + owner.getWidth()
						+ 275f,
				52f);
		getStage().addActor(betPanel);
		actionRow.clear();
	}

	public void layoutButtons() {
		buttonRow.clear();

		// Clearing first means repeated calls leave exactly three cells, each 134×46 with 10 units
		// between them.
		buttonRow.add(resetButton).size(134, 46);
		buttonRow.add(cancelButton).size(134, 46).padLeft(10);
		buttonRow.add(confirmButton).size(134, 46).padLeft(10);
	}

	public void hideSummary() {
		betPanel.remove();
	}

	@Override
	public void getHint() {
		// The base call hides the tail marker and empties bet usage; the panel then resets its
		// flags and takes the bet panel off the stage.
		super.getHint();

		ready = false;
		locked = false;

		hideSummary();
	}

	@Override
	public void onDismiss() {
		actionRow.clear();
		visible = false;
		buttonRow.clear();
	}

	/**
	 * Empties both rows and then places markButton alone, 120×46, at the bottom right of
	 * actionRow.
	 */
	@Override
	public void onPrepare() {
		actionRow.clear();
		waiting = false;
		buttonRow.clear();

		clearButtons();
		actionRow.add(markButton).width(120).height(46).expand()
				.right().bottom();
	}

	/**
	 * Lays out the ready button ("Sẵn sàng") alone in the action row, as onPrepare does the
	 * continue button; show2 takes it away once the player is ready.
	 */
	public void showReadyButton() {
		actionRow.clear();
		actionRow.add(undoButton).width(120).height(46).expand()
				.right().bottom();
	}

	/**
	 * Lays out the unready button ("Bỏ Sẵn sàng") alone in the action row, where the ready button
	 * stood, once the server confirms the player's ready.
	 */
	public void showUnreadyButton() {
		actionRow.clear();
		actionRow.add(clearButton).width(120).height(46).expand()
				.right().bottom();
	}

	public void clearButtons() {
		buttonRow.clear();
	}

	public void clearActions() {
		actionRow.clear();
	}

	@Override
	public void show2() {
		anchor.setVisible(true);
		anchor.toFront();
		visible = true;
		this.owner.setSelected(visible);
		if (actionRow.getChildren().size == 1) {
			buttonRow.clear();
			actionRow.clear();
		}
	}

	@Override
	public void onActivate() {
		waiting = true;
		if (actionRow.getChildren().size == 1) {
			buttonRow.clear();
			actionRow.clear();
		}
	}

	@Override
	public void hide() {
		this.owner.setSelected(false);
		anchor.setVisible(false);
		buttonRow.clear();
		actionRow.clear();
		visible = false;
	}

	@Override
	public void onRemove() {
		betPanel.remove();
	}

	@Override
	public void addBet(Bet2 chipValue, BetType2 betType) {
		super.addBet(chipValue, betType);
	}

	@Override
	public void clearUsage() {
		super.clearUsage();
	}
}
