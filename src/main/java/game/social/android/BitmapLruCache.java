/*
 * LruCache that measures each bitmap in kilobytes, so the capacity passed in from BitmapCache is a
 * kilobyte budget.
 */
package game.social.android;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapCache owner;

	BitmapLruCache(BitmapCache owner, int size) {
		super(size);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return computeSize(key, value);
	}

	protected int computeSize(String key, Bitmap value) {
		// Row bytes times height gives the pixel buffer size. For example, 256x256 ARGB_8888 is
		// 1024 * 256 / 1024 = 256 KB.
		final int bitmapSize = value.getRowBytes() * value.getHeight() / 1024;
		return bitmapSize;
	}
}
