/*
 * Runnable posted to the UI thread that turns share details into a Facebook feed dialog. The name
 * is used as both title and caption.
 */
package game.social.android;

import android.os.Bundle;

class FeedPostRunnable implements Runnable {

	final FacebookManager owner;
	final String url;
	final String name;
	final String description;

	FeedPostRunnable(FacebookManager owner, String url, String name,
			String description) {
		super();
		this.owner = owner;
		this.url = url;
		this.name = name;
		this.description = description;
	}

	@Override
	public void run() {
		Bundle params = new Bundle();
		params.putString("link", url);
		params.putString("name", name);
		params.putString("caption", name);
		params.putString("description", description);
		owner.showWebDialog("feed", params);
	}

}
