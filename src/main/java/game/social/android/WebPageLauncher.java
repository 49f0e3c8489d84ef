package game.social.android;

import android.app.Activity;
import android.content.Intent;

import game.ui.dialog.ActionHandler;

/**
 * Shows a web page (rules, jackpot terms) in the framed web view activity.
 */
class WebPageLauncher implements ActionHandler {

	final Activity activity;

	WebPageLauncher(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handle(String url, String title, int width, int height) {
		Intent intent = new Intent(activity, X9WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("width", width);
		intent.putExtra("height", height);
		// Started from the given activity, so the web page opens above it.
		activity.startActivity(intent);
	}

}
