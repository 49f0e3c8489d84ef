/*
 * Pop-up menu group made of a full-stage overlay image and a fixed 200x221 window. The overlay
 * closes the panel when clicked. The window lists notification, optional reward, settings and exit
 * rows, with divider lines between the last rows. No actions are attached to the rows here;
 * callers reach them through the getters and add their own listeners. showIn sizes the overlay to
 * the stage, places the window near the top-right corner and adds the panel to the stage. dismiss
 * removes the panel again.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.assets.GameAssets;

public class SettingsPanel extends Group {

	private Image overlay;
	private Table menuTable;
	/**
	 * Badge in the notification row. Its count is what setVolume changes.
	 */
	private SmallCountBadge volumeSlider;
	private Table notifyRow;
	private Table rewardRow;
	private Table installRow;
	private Table exitRow;
	private Window window;
	
    public SettingsPanel(GameAssets assets) {
        overlay = new Image(assets.getBigPopupStyle().stageBackground);
        // Clicking anywhere on the overlay outside the window dismisses the whole panel.
        overlay.addListener(new SettingsCloseListener(this));
        
        menuTable = new Table();
        TextureRegion settingsIcon = assets.settingsIcon;
        TextureRegion logoutIcon = assets.logoutIcon;
		LabelStyle style = new LabelStyle();
        style.font = assets.semiboldFont;
        style.fontColor = Color.WHITE;
        Image settingsImage = new Image(settingsIcon);
        volumeSlider = new SmallCountBadge(assets);
        Image exitImage = new Image(logoutIcon);
        Image rewardImage = new Image(assets.giftIcon);
        Label settingsLabel = new Label("Cài đặt", style);
        settingsLabel.setAlignment(Align.left);
        Label notifyLabel = new Label("Thông báo", style);
        notifyLabel.setAlignment(Align.left);
        Label rewardLabel = new Label("Nhận thưởng", style);
        rewardLabel.setAlignment(Align.left);
        Label exitLabel = new Label("Thoát game", style);
        exitLabel.setAlignment(Align.left);
        notifyRow = new Table();
        notifyRow.add(volumeSlider).padLeft(20).size(24, 26);
        notifyRow.add(notifyLabel).expand().padLeft(5).fill();
        menuTable.add(notifyRow).height(28).expand().center().fill();
        menuTable.row();
        rewardRow = new Table();
        // The reward row only goes into the menu while the profile has the free-coin config.
        // Otherwise getRewardRow returns an empty Table that is not in the menu.
        if (EngineHolder.getEngine().get(PlayerSession.class).get(PlayerProfile.class).getDailyBonus() != null) {
        	rewardRow.add(rewardImage).padLeft(20).size(24, 26);
            rewardRow.add(rewardLabel).expand().padLeft(5).fill();
            menuTable.add(rewardRow).height(28).expand().center().fill();
            menuTable.row();
        }
        // Divider between the upper rows and the settings row.
        menuTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2);
        menuTable.row();
        installRow = new Table();
        installRow.add(settingsImage).padLeft(20);
        installRow.add(settingsLabel).expand().padLeft(5).fill();
        menuTable.add(installRow).height(28).expand().center().fill();
        menuTable.row();
        menuTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2);
        menuTable.row();
        exitRow = new Table();
        exitRow.add(exitImage).padLeft(20);
        exitRow.add(exitLabel).expand().padLeft(5).fill();
        menuTable.add(exitRow).height(28).expand().fill().center();
        
        WindowStyle style1 = new WindowStyle();
        // Nine-patch background with 10-pixel left and right borders and 5-pixel top and bottom
        // borders.
        style1.background = new NinePatchDrawable(new NinePatch(assets.messageBackground, 10, 10, 5, 5));
        style1.titleFont = assets.semiboldFont;
        window = new Window("", style1);
        // Not movable, so dragging cannot shift the window away from the position set in showIn.
        window.setMovable(false);
        window.setSize(200,221);
        window.setPosition(5, 50);
        
        
        window.add(menuTable).expand().fill();
        // The overlay is added before the window, so it draws underneath. The window gets clicks
        // first, and only clicks outside it reach the overlay.
        addActor(overlay);
        addActor(window);
        setTouchable(Touchable.enabled);
    }

	public void setVolume(int volume) {
		volumeSlider.setCount(volume);
	}

    public void showIn(final Stage stage) {
        overlay.setSize(stage.getWidth(), stage.getHeight());
        // Anchors the window 10 pixels from the right edge and 70 pixels below the top. For
        // example, on a 1280x720 stage it sits at x = 1280 - 200 - 10 = 1070 and y = 720 - 221 -
        // 70 = 429.
        window.setPosition(stage.getWidth() - window.getWidth() - 10, stage.getHeight() - window.getHeight() - 70);
        stage.addActor(this);
    }
    
    @Override
    public void setPosition(float x, float y) {
    	window.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
    }

    /**
     * Returns the result of Actor.remove, which is true only if the panel was attached to a
     * parent.
     */
    public boolean dismiss() {
        return remove();
    }

	public Table getExitRow() {
		return exitRow;
	}

	public Table getInstallRow() {
		return installRow;
	}

	public Table getNotifyRow() {
		return notifyRow;
	}

	public Table getRewardRow() {
		return rewardRow;
	}

}
