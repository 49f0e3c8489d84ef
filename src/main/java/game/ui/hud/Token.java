/*
 * Draggable HUD token: a small table holding a ticket icon and a hidden badge, which
 * TokenDragListener drags and snaps. showIcon swaps the icon for a ticket type, and TokenRefresher
 * restores the default icon five seconds later. isTapped reports the flag that the listener
 * writes.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.config.GameConfigSource;
import game.di.ServiceLocator;
import game.result.ui.ActionHandler;
import game.screen.state.ScreenMetrics;

public class Token extends Group implements GameConfigSource{

	Image icon;
	boolean tapped;
	private Table container ;
	private ActionHandler badge;
	public void showIcon(ServiceLocator context, int ticketType) {
		// Types 1 and 2 pick the two ticket images; any other value shows the default icon.
		if (ticketType == 1) {
			icon.setDrawable(new TextureRegionDrawable(context.get(GameAssets.class).ticketTai));
		} else if (ticketType ==2) {
			icon.setDrawable(new TextureRegionDrawable(context.get(GameAssets.class).ticketXiu));
		} else {
			icon.setDrawable(new TextureRegionDrawable(context.get(GameAssets.class).taiXiuIcon));
		}
		// Each call queues its own reset, so a reset from an earlier call can replace an icon set
		// by a later one.
		icon.addAction(Actions.delay(5f, Actions.run(new TokenRefresher(this, context))));
	}
	
	public boolean isTapped() {
		return tapped;
	}
	
	public void setBadgeCount(int count){
		badge.setCount(count);
	}
	
	public Token(ServiceLocator context) {
		ScreenMetrics store = context.get(ScreenMetrics.class);
		container = new Table();
		badge = new ActionHandler(context.get(GameAssets.class).messageBackground, context.get(GameAssets.class).font15);
		container.setBackground(new TextureRegionDrawable(context.get(GameAssets.class).txIconBackground));
		icon = new Image(context.get(GameAssets.class).taiXiuIcon);
		container.add(icon).size(35,44).padTop(10);
		container.row();
		container.add(badge).padBottom(-15f);
		badge.setVisible(false);
		// Because the icon is not touchable, touches over it fall to the container, which carries
		// the drag listener.
		icon.setTouchable(Touchable.disabled);
		container.setTouchable(Touchable.enabled);
		container.setSize(47, 47);
		container.addListener(new TokenDragListener(this, store));
		
		addActor(container);
	}
	@Override
	public void setPosition(float x, float y) {
		container.setPosition(x, y);
	}
}
