/*
 * Shows a profile detail panel: rows for display name, username, ID and phone, then a
 * coin-background box with the gold balance, all left-aligned. setInfo keeps the profile for
 * getInfo and rewrites every label, blanking them all on null. PanelManager creates and caches two
 * of these and pushes each profile update to both.
 */
package game.ui.account;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.app.core.model.UserProfile;

public class DetailTable extends Table {
	final PanelManager manager;
	private final MoneyFormatter formatter;
	private final Label nameLabel;
	private final Label accountLabel;
	private final Label idLabel;
	private final Label phoneLabel;
	private final Label balanceLabel;
	private final Label statusLabel;
	private UserProfile info;
	private Table valueTable;

	public DetailTable(PanelManager manager, float width, float height, GameAssets resources,
			MoneyFormatter formatter) {
		this.manager = manager;
		this.formatter = formatter;

		// Set before any cell is added, so every row is top-aligned.
		this.defaults().top();

		final BitmapFont font = resources.semiboldFont;

		this.nameLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
		// A long display name is cut off with an ellipsis instead of spilling past the fixed
		// width.
		nameLabel.setEllipsis(true);
		this.accountLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
		this.idLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
		phoneLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
		balanceLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));

		statusLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));

		this.setWidth(width);
		this.setHeight(height);

		this.add(nameLabel).width(width).expand().fill().left();
		this.row();

		this.add(accountLabel).width(width).expand().fill().left();
		this.row();
		this.add(idLabel).width(width).expand().fill().left();
		this.row();

		this.add(phoneLabel).width(width).expand().fill().left();
		this.row();

		valueTable = new Table();
		valueTable.setBackground(new TextureRegionDrawable(resources.coinBackground));

		valueTable.add(balanceLabel).expandX().fillX().center().padLeft(40);
		// The coin box is 0.9 times CardTable's 146 by 42 box.
		this.add(valueTable).size(131.4f, 37.8f).left();
		// Disabled, so neither the panel nor its children receive clicks.
		this.setTouchable(Touchable.disabled);

	}

	public UserProfile getInfo() {
		return info;
	}

	public void setInfo(UserProfile detailInfo) {
		// Stored even when null, so getInfo returns null after a clear.
		this.info = detailInfo;

		if (detailInfo == null) {

			nameLabel.setText("");
			accountLabel.setText("");
			balanceLabel.setText("");
			statusLabel.setText("");
			idLabel.setText("");
			phoneLabel.setText("");
		} else {
			// Unlike CardTable there is no username fallback: a null display name leaves this line
			// blank, and the username still shows on its own line.
			if (detailInfo.getDisplayName() != null) {
				nameLabel.setText("HT: " + detailInfo.getDisplayName());
			} else {
				nameLabel.setText("");
			}
			accountLabel.setText("Tên TK: " + detailInfo.getUsername());
			idLabel.setText("ID: " + detailInfo.getId());
			// A null phone shows fixed text after the same prefix instead of a number.
			if (detailInfo.getPhone() != null) {
				phoneLabel.setText("SDT: " + detailInfo.getPhone());
			} else {
				phoneLabel.setText("SDT: chưa cập nhật");
			}
			balanceLabel.setText(this.formatter.format(detailInfo.getGold()));
			statusLabel.setText(this.formatter.format(detailInfo.getCoin()));
		}
	}

}
