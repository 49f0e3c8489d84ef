package game.social.android;

import android.content.Intent;

import game.http.upload.DownloadCallback;
import game.http.upload.ErrorListener;

/**
 * Lets the player pick an avatar image; the file's path reaches the listener through
 * PlatformHelper.handleActivityResult.
 */
class AvatarPicker implements DownloadCallback {

	final PlatformHelper helper;

	AvatarPicker(PlatformHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
	public void onResult(ErrorListener listener) {
		// Stored before the picker opens, since the result comes later through
		// handleActivityResult. A new pick replaces a listener still waiting.
		helper.avatarListener = listener;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		helper.game.startActivityForResult(intent, PlatformHelper.REQUEST_PICK_AVATAR);
	}

}
