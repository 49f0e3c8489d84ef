package game.social.android;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Keeps links inside the page and reports a page that fails to load.
 */
class WebErrorClient extends WebViewClient {

	final X9WebViewActivity owner;

	final Activity activity;

	WebErrorClient(X9WebViewActivity owner, Activity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// A short toast adds the WebView's description; the page itself stays open.
		Toast.makeText(activity, "Lỗi mạng. " + description, Toast.LENGTH_SHORT).show();
	}

}
