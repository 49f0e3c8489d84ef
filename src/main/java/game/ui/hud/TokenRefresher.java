/*
 * Runnable queued by Token.showIcon that, five seconds later, puts the token's icon back to the
 * default image.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.di.ServiceLocator;

class TokenRefresher implements Runnable {

	final Token token;
	final ServiceLocator context;
	TokenRefresher(Token token, ServiceLocator context) {
		this.token = token;
		this.context = context;
	}

	@Override
	public void run() {
		token.icon.setDrawable(new TextureRegionDrawable(context.get(GameAssets.class).taiXiuIcon));
	}
	
}
