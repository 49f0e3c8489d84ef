/*
 * Popup group showing the round history: a stage-sized backdrop, a fixed 600x245 window and a
 * close icon. The window holds a row with the TÀI/XỈU counts and a history panel. build() must run
 * before show() or updateResults(), because both use widgets that build() creates. show() lays the
 * parts out against the stage and adds the group to it. updateResults() rebuilds the history grid
 * from result totals. Clicking the backdrop or the icon removes the group.
 */
package game.bet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import game.di.ServiceLocator;
import game.assets.GameAssets;
import game.assets.TextureManager;

public class BetDialog extends Group {

	private Table infoRow;
	private Table historyPanel;
	private Table taiBox;
	private Table xiuBox;
	private Image backdrop;
	private Window dialogWindow;
	private Image closeButton;
	private Label taiLabel;
	private Label xiuLabel;
	/**
	 * Small-font styles for the numbers inside history cells. The count labels use the semibold
	 * styles created locally in build().
	 */
	private Label.LabelStyle taiStyle;
	private Label.LabelStyle xiuStyle;
	private final GameAssets assets;

	public BetDialog(ServiceLocator locator) {
		this.assets = locator.get(GameAssets.class);
	}

	public void build() {
		// show() stretches the backdrop over the whole stage, and its listener closes the dialog,
		// so a tap outside the window dismisses it.
		backdrop = new Image(assets.getBigPopupStyle().background);
		backdrop.addListener(new CloseWindowListener(this));
		closeButton = new Image(assets.deleteIcon);
		closeButton.setSize(32, 32);
		closeButton.addListener(new CloseIconListener(this));

		taiBox = new Table();
		taiBox.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().scTai));

		Label.LabelStyle whLbStyle = new Label.LabelStyle();
		whLbStyle.font = assets.semiboldFont;
		whLbStyle.fontColor = Color.WHITE;

		taiStyle = new Label.LabelStyle();
		taiStyle.font = assets.font15;
		taiStyle.fontColor = Color.WHITE;

		taiLabel = new Label("TÀI: 0", whLbStyle);
		taiBox.add(taiLabel);

		xiuBox = new Table();
		xiuBox.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().scXiu));
		Label.LabelStyle blLbStyle = new Label.LabelStyle();
		blLbStyle.font = assets.semiboldFont;
		blLbStyle.fontColor = Color.BLACK;

		xiuStyle = new Label.LabelStyle();
		xiuStyle.font = assets.font15;
		xiuStyle.fontColor = Color.BLACK;

		xiuLabel = new Label("XỈU: 0", blLbStyle);
		xiuBox.add(xiuLabel);

		// Assemble info row
		infoRow = new Table();
		infoRow.add(taiBox).size(100, 36);
		infoRow.add(xiuBox).size(100, 36).expand().padLeft(10);

		historyPanel = new Table();
		historyPanel.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().bangSc));

		// Build window and add content
		Window.WindowStyle wStyle = new Window.WindowStyle();
		// Nine-patch margins are 10 left and right and 5 top and bottom, so only the middle of
		// messageBackground stretches to the window size.
		wStyle.background = new NinePatchDrawable(new NinePatch(assets.messageBackground, 10, 10, 5, 5));
		wStyle.titleFont = assets.semiboldFont;

		dialogWindow = new Window("", wStyle);
		dialogWindow.defaults().top();
		dialogWindow.setMovable(false);
		// The fixed 600x245 size is what show() uses to centre the window.
		dialogWindow.setSize(600, 245);
		dialogWindow.add(infoRow);
		dialogWindow.row();
		dialogWindow.add(historyPanel).size(542, 164).expand().padTop(10f).padBottom(10f);

		// Add widgets to this group
		addActor(backdrop);
		addActor(dialogWindow);
		addActor(closeButton);

		setTouchable(Touchable.enabled);
	}

	public void show(Stage stage) {
		backdrop.setSize(stage.getWidth(), stage.getHeight());
		// On a 1280x720 stage the window lands at x = (1280-600)/2 = 340 and y = (720-245)/2 =
		// 237.5.
		dialogWindow.setPosition((stage.getWidth() - dialogWindow.getWidth()) / 2, (stage.getHeight() - dialogWindow.getHeight()) / 2);
		// The 32x32 icon sits 5 units inside the window's top-right corner. With the example above
		// it is at 340+600-32-5 = 903 and 237.5+245-32-5 = 445.5.
		closeButton.setPosition(dialogWindow.getX() + dialogWindow.getWidth() - closeButton.getWidth() - 5,
				dialogWindow.getY() + dialogWindow.getHeight() - closeButton.getHeight() - 5);
		stage.addActor(this);
	}

	public void updateResults(int[] results) {
		// The panel is cleared first so that repeated updates replace the grid instead of adding
		// to it.
		historyPanel.clear();
		historyPanel.defaults().top().left();

		Table columnContainer = new Table();

		int tai = 0;
		int xiu = 0;

		// Null results leave the panel empty and both counts at 0.
		if (results != null) {

			// lastX holds the side of the previous result (1 for XỈU, 0 for TÀI). lastRow is 0
			// while a streak grows down its column and 6 once it has spilled into an overflow
			// column.
			int lastX = 2;
			boolean firstRun = true;
			int lastRow = 0;
			List<Table> columns = new ArrayList<>();

			for (int i = 0; i < results.length; i++) {
				// icon
				Table cell = new Table();

				// totals up to 10 are XỈU (1), higher totals are TÀI (0)
				int dieValue = 0;
				if (results[i] <= 10) {
					dieValue = 1;
					xiu++;
					cell.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().xiuSoicau));
					cell.add(new Label("" + results[i], xiuStyle)).padTop(-2);
				} else {
					tai++;
					dieValue = 0;
					cell.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().taiSoicau));
					cell.add(new Label("" + results[i], taiStyle)).padTop(-2);
				}

				if (firstRun) {
					Table tbADD = new Table();
					tbADD.add(cell).expand().size(22, 22).top().left().padLeft(-4).padTop(2);
					firstRun = false;
					// Each column is named after its side so the display loop can tell whether the
					// next column continues the same streak.
					tbADD.setName("" + dieValue);
					columns.add(tbADD);
				} else {

					// same side as the previous result: continue the streak
					if (dieValue == lastX) {
						// column is full: the streak goes on in a new column along the bottom
						if (columns.get(columns.size() - 1).getChildren().size > 5) {
							lastRow = 6;
							Table tbADD = new Table();
							tbADD.add(cell).expand().size(22, 22).bottom().left().padLeft(-4).padTop(2);

							tbADD.setName("" + dieValue);
							columns.add(tbADD);
						} else {

							// In a normal column each cell goes on a new row, so it stacks
							// downward. In an overflow column row() is not called, so the cells
							// line up side by side. A streak of 8 XỈU gives one column of 6 and
							// then one with 2 cells in a row.
							if (lastRow == 0) {
								columns.get(columns.size() - 1).row();
								columns.get(columns.size() - 1).add(cell).expand().size(22, 22).top().left().padLeft(-4).padTop(4);
							} else {
								columns.get(columns.size() - 1).add(cell).expand().size(22, 22).bottom().left().padLeft(4).padTop(4);
							}

						}
 					} else {
						// A change of side always opens a fresh top-aligned column and ends any
						// overflow mode.
						lastRow = 0;
						Table tbADD = new Table();
						tbADD.add(cell).expand().size(22, 22).top().left().padLeft(-2).padTop(4);

						tbADD.setName("" + dieValue);
						columns.add(tbADD);
					}
				}
				lastX = dieValue;
			}

			// only the last 15 columns are shown
			Table sscLast = null;
			// With 20 columns the loop starts at 5 and shows columns 5 to 19.
			for (int j = (columns.size() > 15 ?columns.size() - 15 :0); j < columns.size(); j++) {
				Table lastCol = columns.get(j);

				// A column that follows a full (6-cell) column of the same side is that streak's
				// overflow, so it is aligned to the bottom with its own padding.
				if (sscLast != null && sscLast.getChildren().size > 5 && sscLast.getName().equalsIgnoreCase(lastCol.getName())) {
					columnContainer.add(lastCol).bottom().left().padTop(-4f).padLeft(8f);
				} else {
					columnContainer.add(lastCol).top().left().padTop(2f).padLeft(7.2f);
				}
				sscLast = lastCol;

			}

			historyPanel.add(columnContainer).expand().top().left();
		}

		// The counts cover every result passed in, not only the 15 columns shown.
		taiLabel.setText("TÀI: " + tai);
		xiuLabel.setText("XỈU: " + xiu);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// closeButton is null until build() runs. Raising it every frame keeps it above the
		// window.
		if (closeButton != null) {
			closeButton.toFront();
		}
	}

	@Override
	public void setPosition(float x, float y) {
		// Only the window moves. The backdrop and the close icon keep their own positions.
		dialogWindow.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public boolean close() {
		// Returns true only if the group had a parent to be removed from.
		return remove();
	}

}
