/*
 * Process-wide bitmap cache keyed by URL, used by the download task to skip repeat downloads. The
 * cache must be set up with initCache before use: until then putBitmap and removeBitmap do
 * nothing.
 */
package game.social.android;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

	private static BitmapCache instance;
	private LruCache<String, Bitmap> cache = null;

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * The budget is an eighth of the maximum heap, counted in kilobytes to match the sizes
	 * reported by BitmapLruCache. For example, a 64 MB heap gives 65536 KB, so the budget is 8192
	 * KB.
	 */
	public void initCache() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 8;
		cache = new BitmapLruCache(this, cacheSize);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		// The first bitmap stored for a URL is kept, and later puts for the same URL are ignored.
		if (cache != null && cache.get(url) == null) {
			cache.put(url, bitmap);
		}
	}

	/**
	 * Drops the bitmap stored for a URL, so that its next load downloads it again.
	 */
	public void removeBitmap(String url) {
		if (cache != null && url != null) {
			cache.remove(url);
		}
	}

	public Bitmap getBitmap(String url) {
		if (url != null) {
			return cache.get(url);
		}
		return null;
	}
}
