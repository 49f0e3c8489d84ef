package game.social.android;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;

/**
 * Hands the deferred app link that the app was installed through to the game, like a launch
 * deeplink.
 */
class DeferredDeepLinkHandler implements AppLinkData.CompletionHandler {

	final X9NewGame game;

	DeferredDeepLinkHandler(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
		// The SDK passes null when the app was not installed through a link.
		if (appLinkData == null) {
			return;
		}
		Uri target = appLinkData.getTargetUri();
		// Only the link's host is passed on, as for a launch link; a link without a target is
		// dropped.
		if (target != null) {
			game.deeplinkHandler.onDeeplink(target.getHost());
			game.services.notifyDeeplink();
		}
	}

}
