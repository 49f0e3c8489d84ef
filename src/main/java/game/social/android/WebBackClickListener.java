package game.social.android;

import android.view.View;

/**
 * The web page's back button: closes the page and returns to the game.
 */
class WebBackClickListener implements View.OnClickListener {

	final X9WebViewActivity activity;

	WebBackClickListener(X9WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing this activity returns to the one below it.
		activity.finish();
	}

}
