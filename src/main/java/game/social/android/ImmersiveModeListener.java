package game.social.android;

import android.view.View;

/**
 * Hides the system bars again when they become visible.
 */
class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

	final PlatformHelper helper;

	ImmersiveModeListener(PlatformHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// The fullscreen flag is clear while the bars show, so they are hidden again.
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			helper.hideNavigationBar();
		}
	}

}
