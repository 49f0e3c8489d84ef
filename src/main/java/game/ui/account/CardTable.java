/*
 * Shows a compact account card: a top table with the name in a heavy white font and an ID line,
 * and a bottom table on a coin background with a yellow balance. setInfo fills it from a
 * UserProfile and setAccountInfo from AccountDetails; a null argument to either blanks all three
 * labels. PanelManager adds click listeners to the two tables it gets through the getters.
 */
package game.ui.account;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.app.core.model.AccountDetails;
import game.app.core.model.UserProfile;

public class CardTable extends Table {
	final PanelManager manager;
	private final MoneyFormatter formatter;
	private final Label nameLabel;
	private final Label idLabel;
	private final Label valueLabel;
	private Table bottomTable;
	private Table topTable;

	public CardTable(PanelManager manager, float width, float height, GameAssets resources, MoneyFormatter formatter) {
		this.manager = manager;
		this.formatter = formatter;

		final BitmapFont font = resources.semiboldFont;

		this.nameLabel = new Label("", new LabelStyle(resources.getHeavyFont(), Color.WHITE));
		this.idLabel = new Label("", new LabelStyle(font, Color.WHITE));
		this.valueLabel = new Label("", new LabelStyle(font, Color.YELLOW));

		this.setWidth(width);
		this.setHeight(height);

		topTable = new Table();
		// The negative top padding moves the name 3 units up.
		topTable.add(nameLabel).width(width).padTop(-3);
		topTable.row();
		topTable.add(idLabel).width(width);
		this.add(topTable);
		bottomTable = new Table();
		bottomTable.setBackground(new TextureRegionDrawable(resources.coinBackground));

		bottomTable.add(valueLabel).expandX().fillX().center().padLeft(45);
		// No row() comes before this add, so the name block and the 146 by 42 coin box sit side by
		// side in one row.
		this.add(bottomTable).size(146, 42);
		// Tables default to childrenOnly; enabled lets hits on the card's own area count as well.
		this.setTouchable(Touchable.enabled);
	}

	public Table getTopTable() {
		return topTable;
	}

	public Table getBottomTable() {
		return bottomTable;
	}

	public void setInfo(UserProfile info) {
		if (info == null) {

			nameLabel.setText("");
			valueLabel.setText("");
			idLabel.setText("");
		} else {

			// A null display name falls back to the username; an empty display name is still used
			// as is.
			nameLabel.setText(info.getDisplayName() != null ? info.getDisplayName() : info.getUsername());
			idLabel.setText("ID: " + String.valueOf(info.getId()));
			// Shows gold as formatted by the shared MoneyFormatter.
			valueLabel.setText(this.formatter.format(info.getGold()));
		}
	}

	public void setAccountInfo(AccountDetails info) {
		if (info == null) {

			nameLabel.setText("");
			valueLabel.setText("");
			idLabel.setText("");
		} else {

			nameLabel.setText("" + (info.getDisplayName() != null ? info.getDisplayName() : info.getUsername()));
			// This path shows a fixed dashed ID instead of a number.
			idLabel.setText("ID: ----");
			// A null or zero balance hides the coin box, so 0 hides it and 1500 shows it with the
			// formatted value; setInfo never makes the box visible again.
			if (info.getWallet().getBalance() != null && info.getWallet().getBalance() != 0) {
				bottomTable.setVisible(true);
				valueLabel.setText(this.formatter.format(info.getWallet().getBalance()));
			} else {
				bottomTable.setVisible(false);
			}

		}
	}
}
