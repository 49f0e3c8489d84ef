/*
 * Dialog that holds one ranking table, driven by JackpotController. The controller builds it with
 * a prepared style and calls setData with each JackpotUpdate, or with null after a clear. The data
 * is passed on to the ranking table.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import game.app.core.session.model.JackpotUpdate;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.OptionMenu;

class TopPlayersDialog extends ConfirmDialog {
    private final TopPlayersStyle style;
	private RankingTable topPlayersPage;
	private RankingHeaderTable historyPage;
	final JackpotController owner;

    /**
     * Reads owner.assets to build its menu and tables, so the controller's asset field must
     * already be set when this runs.
     */
    public TopPlayersDialog(final JackpotController owner, float worldWidth, float worldHeight, TopPlayersStyle style) {
        super("TOP ĐẠI GIA", style);
        this.owner = owner;
        this.style = style;
    	
        // Padding is the background nine-patch border plus fixed margins: 15 below, 86 on top and
        // 20 on each side.
        padBottom(style.background.getBottomHeight()+15);
        padTop(style.background.getTopHeight() + 86);
        padRight(style.background.getRightWidth()+20);
        padLeft(style.background.getLeftWidth()+20);
        
        
        // Tab menu built from the controller's active and normal tab drawables, a divider image
        // and the style's titleFont4.
        OptionMenu switchControl = new OptionMenu(4, owner.assets.getTabMessageActive(), owner.assets.getTabMessageNormal(), new Image(owner.assets.dividerLine), style.titleFont4, Color.WHITE);
        switchControl.setAlignment(Align.left);
        switchControl.setPadding(-2);
        topPlayersPage = new RankingTable(owner.assets);
        historyPage = new RankingHeaderTable(owner.assets);
        switchControl.addButton("VÀNG", new Image(owner.assets.coinTop), topPlayersPage, true);
        switchControl.setSize(129, 64);
        switchControl.selectOption(0);//select first option
        Label.LabelStyle labelFont = new Label.LabelStyle();
        labelFont.font = owner.assets.semiboldFont;
        labelFont.fontColor = Color.WHITE;
        // The ranking table fills the content area and sits at its top.
        getContentTable().add(topPlayersPage).expand().fill().top();
    }

    public void setData(JackpotUpdate data) {
		// A null here comes from JackpotController.onClear and is passed on to the ranking
		// table.
		topPlayersPage.setRanking(data);
		
	}
}
