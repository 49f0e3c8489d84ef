/*
 * Starts a new BitmapDownloadTask for each request, because an AsyncTask instance can run only
 * once.
 */
package game.social.android;

import game.image.loader.ImageCallback;
import game.image.loader.ImageLoader;

public class ImageDownloader implements ImageLoader {

	@Override
	public void load(String url, ImageCallback callback) {
		BitmapDownloadTask task = new BitmapDownloadTask(callback);
		task.execute(url);
	}
}
