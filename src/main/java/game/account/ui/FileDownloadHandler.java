package game.account.ui;

import com.badlogic.gdx.Gdx;

import game.app.core.model.UserProfile;
import game.net.http.HttpResponse;
import game.net.http.HttpResponseListener;
import game.social.android.BitmapCache;
import game.ui.dialog.LoadingSpinner;

/**
 * Answer to the avatar upload. The uploader calls it on the thread that picked the image, so the
 * work is posted to the render thread: the spinner is hidden either way, and an answer (the
 * uploader reports error statuses through onError) drops the picture cached for the avatar's URL,
 * which now serves the uploaded one, and reloads the dialog's avatar.
 */
class FileDownloadHandler implements HttpResponseListener {

	final AvatarUploadCallback callback;

	FileDownloadHandler(AvatarUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpResponse response) {
		Gdx.app.postRunnable(() -> {
			callback.dialog.controller.services.get(LoadingSpinner.class).hide();
			// The cached picture is dropped before loadAvatar, so the uploaded image is fetched
			// instead of the old one.
			BitmapCache.getInstance().removeBitmap(callback.dialog.controller.player.get(UserProfile.class).getAvatarUrl());
			callback.dialog.loadAvatar();
		});
	}

	@Override
	public void onError(Exception exception) {
		// On error only the spinner is hidden; the cached picture and the avatar stay as they
		// were.
		Gdx.app.postRunnable(() -> callback.dialog.controller.services.get(LoadingSpinner.class).hide());
	}
}
