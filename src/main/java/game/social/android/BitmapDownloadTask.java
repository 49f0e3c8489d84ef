/*
 * Loads an image from a URL off the UI thread and hands it to an ImageCallback as a libGDX Pixmap.
 * doInBackground first looks in BitmapCache and downloads only on a miss, then caches the bitmap
 * and re-encodes it as JPEG bytes. onPostExecute runs on the UI thread and decodes those bytes
 * into a Pixmap.
 */
package game.social.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.badlogic.gdx.graphics.Pixmap;

import game.image.loader.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapDownloadTask extends AsyncTask<String, Void, byte[]>{

	private static final Logger LOG = LoggerFactory.getLogger(ImageDownloader.class);

	private ImageCallback callback;

	public BitmapDownloadTask(ImageCallback callback) {
		super();
		this.callback = callback;
	}

	protected void onPostExecute(byte[] result) {
		showPixmap(result);
	}

	/**
	 * If the load failed, data is null, so reading data.length throws. The catch turns that, like
	 * any decode error, into onFailed.
	 */
	protected void showPixmap(byte[] data) {
		try {
			Pixmap pixmap = new Pixmap(data, 0, data.length);
			callback.onLoaded(pixmap);
		} catch (Exception e) {
			callback.onFailed(e);
		}
	}

	@Override
	protected byte[] doInBackground(String... params) {
		return loadBitmapBytes(params);
	}

	protected byte[] loadBitmapBytes(String... params) {
		byte[] data = null;
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(params[0]);
		// params[0] is the URL and serves as the cache key.
		if (bitmap == null) { // fetch
			bitmap = downloadBitmap(params[0]);
		}
		if (bitmap != null) { // save to cache
			// On a cache hit this put is ignored, because putBitmap keeps an entry that is already
			// present.
			BitmapCache.getInstance().putBitmap(params[0], bitmap);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// The bytes are JPEG at quality 100 whatever the source format was, so any alpha
			// channel is lost before the Pixmap is built.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			data = stream.toByteArray();
		}
		return data;
	}

	/**
	 * Returns null on protocol or I/O errors. It also returns null when BitmapFactory cannot
	 * decode the body.
	 */
	public static Bitmap downloadBitmap(String url) {
		try {
			LOG.info("Download Image from URL:" + url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			// The entity is buffered in memory so the decoder reads from a complete local copy
			// rather than the live connection.
			HttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
			InputStream is = bufHttpEntity.getContent();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			return bitmap;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
