/*
 * A scene2d group that shows bet sizes as a row of chip checkboxes and a reset button, and reports
 * which size is chosen. The constructor takes assets, screen metrics and the BetController from
 * the ServiceLocator. It builds an empty table and a button group in which exactly one box is
 * checked. populate must then be called with the base bet to fill the row. getSelectedBet turns
 * the checked box's name back into a Bet2, and ResetBetListener reaches reset through the
 * package-visible controller.
 */
package game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.bet.controller.BetController;
import game.core.oddeven.model.data.Bet2;
import game.loading.ButtonFactory;

public class BetPanel extends Group {
	private Slider slider;
	private ServiceLocator locator;
	private GameAssets assets;
	private ScreenMetrics metrics;
	/**
	 * Left package-visible so that ResetBetListener can call reset on it.
	 */
	BetController controller;
	private Table table;
	private final ButtonGroup<CheckBox> buttonGroup;
	private CheckBox.CheckBoxStyle checkStyle;

	public BetPanel(ServiceLocator locator) {
		this.locator = locator;
		this.assets = locator.get(GameAssets.class);
		this.metrics = locator.get(ScreenMetrics.class);
		this.controller = locator.get(BetController.class);

		table = new Table();
		table.center();
		table.defaults().space(15);

		buttonGroup = new ButtonGroup<>();
		// A minimum and maximum of one make the boxes act like radio buttons: clicking the checked
		// box cannot uncheck it, and checking another box unchecks the old one.
		buttonGroup.setMinCheckCount(1);
		buttonGroup.setMaxCheckCount(1);

		checkStyle = new CheckBox.CheckBoxStyle();
		checkStyle.up = assets.getBottomBarPatch();
		checkStyle.checked = assets.getHeaderPatch();
		checkStyle.font = assets.font18;
		checkStyle.checkedFontColor = Color.YELLOW;
		checkStyle.fontColor = Color.WHITE;

		addActor(table);
	}

	public void populate(long baseBet) {
		table.clear();
		// Ids 1 to 4 give four chips. Each label is the Bet2 value times baseBet, so a value of 5
		// with a baseBet of 100 shows the formatted 500.
		for (int i = 1; i < 5; i++) {
			CheckBox checkBox = new CheckBox("" + EngineHolder.getEngine().get(MoneyFormatter.class).format(Bet2.fromId(i).getValue() * baseBet), checkStyle);
			// The id is stored as the actor name, and getSelectedBet parses it back from there.
			checkBox.setName(i + "");
			// The first chip starts checked, so the one-checked minimum holds from the start.
			if (i == 1) {
				checkBox.setChecked(true);
			}
			buttonGroup.add(checkBox);

			Group container = new Group();
			// 84 by 88 matches the table cell size set below, so the checkbox fills its cell.
			checkBox.setSize(84, 88);
			container.addActor(checkBox);
			// The chips list is zero-based, so id i uses entry i - 1.
			Image asset = new Image(TextureManager.getOrCreate().chips.get(i - 1));
			asset.setSize(48, 38);
			container.addActor(checkBox);
			container.addActor(asset);
			asset.setPosition(18, 40);
			// The image is added after the checkbox and sits on top of it. Disabling its touch
			// lets presses over the chip reach the checkbox underneath.
			asset.setTouchable(Touchable.disabled);

			container.setTouchable(Touchable.enabled);
			checkBox.setTouchable(Touchable.enabled);

			table.add(container).size(84, 88);
		}

		Button resetButton = ButtonFactory.createButton("Đặt lại", assets.tertiaryButtonStyle);
		resetButton.addListener(new ResetBetListener(this));
		table.add(resetButton).size(134, 46);

	}

	public Bet2 getSelectedBet() {
		Bet2 bet;
		try {
			// Any failure, such as no box checked or a name that is not a number, falls back to
			// X1.
			bet = Bet2.fromId(Integer.parseInt(buttonGroup.getChecked().getName()));
		} catch (Exception e) {
			bet = Bet2.X1;
		}
		return bet;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = super.hit(x, y, touchable);
		if (actor instanceof Window) {
			actor = slider;
		}
		return actor;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}


}
