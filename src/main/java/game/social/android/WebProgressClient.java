package game.social.android;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the activity's progress bar.
 */
class WebProgressClient extends WebChromeClient {

	final X9WebViewActivity owner;

	final Activity activity;

	WebProgressClient(X9WebViewActivity owner, Activity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * A page at 45 percent sets the bar to 4500; at 100 it is full at 10000.
	 */
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The activity's progress runs to 10000, the page's to 100.
		activity.setProgress(progress * 100);
	}

}
