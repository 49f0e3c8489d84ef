package game.social.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import game.app.module.CoreModule;
import game.http.upload.DownloadCallback;
import game.http.upload.ErrorListener;
import game.http.upload.TextListener;
import game.http.upload.UploadSession;
import game.ui.dialog.ActionHandler;

/**
 * The game activity's platform services: the platform service, SMS, dialer, web page and avatar
 * picker handed to the game; system bars, deeplink, activity results and network state.
 */
public class PlatformHelper {
	static final String TAG = "1102Activity";
	/**
	 * 10001 is the purchase flow's, 99999 the Facebook page's.
	 */
	static final int REQUEST_PICK_AVATAR = 10002;

	final X9NewGame game;
	CoreModule platform;
	ErrorListener avatarListener;
	/**
	 * The last state given to onNetworkStatus; 0 until one arrives.
	 */
	int networkStatus;

	public PlatformHelper(X9NewGame game) {
		this.game = game;
	}

	/**
	 * The game's platform service, which also takes the deeplinks.
	 */
	public CoreModule createPaymentHandler() {
		// Kept for logDebugInfo and notifyDeeplink, which both need this called first.
		platform = new CoreModule(game);
		return platform;
	}

	public UploadSession createFeatureChecker() {
		return new SmsSender(game);
	}

	public TextListener createDialer() {
		return new PhoneDialer(game);
	}

	public ActionHandler getWebLauncher() {
		return new WebPageLauncher(game);
	}

	public DownloadCallback createFeatureNotifier() {
		return new AvatarPicker(this);
	}

	public void logDebugInfo() {
		Log.d(TAG, "Device " + Build.MANUFACTURER + " " + Build.MODEL + ", API " + Build.VERSION.SDK_INT
				+ ", version " + platform.getDevice().getVersionCode() + ", emulator " + platform.isEmulator());
	}

	/**
	 * Full screen without title and status bar, navigation hidden.
	 */
	public void applyImmersiveFlags() {
		game.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideNavigationBar();
	}

	/**
	 * Hides the system bars again whenever they come back (keyboard, swipe).
	 */
	public void setUiVisibilityListener() {
		game.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this));
	}

	/**
	 * The flags of X9NewGame.onWindowFocusChanged.
	 */
	public void hideNavigationBar() {
		game.onWindowFocusChanged(true);
	}

	/**
	 * The host of the link that opened the activity, or null when it was not opened by a link.
	 */
	public String getDeepLinkHost() {
		Intent intent = game.getIntent();
		Uri data = intent == null ? null : intent.getData();
		return data == null ? null : data.getHost();
	}

	/**
	 * Records that the app was opened by a link.
	 */
	public void notifyDeeplink() {
		if (platform.getDeeplink() != null) {
			platform.track("deeplink");
		}
	}

	/**
	 * A picked avatar image is copied to a file, whose path goes to the game's listener.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a pick with no listener waiting, are ignored here.
		if (requestCode != REQUEST_PICK_AVATAR || avatarListener == null) {
			return;
		}
		ErrorListener listener = avatarListener;
		// Cleared before anything else, so a cancelled or failed pick never reaches a listener
		// left from earlier.
		avatarListener = null;
		// A cancelled or empty pick ends here; the listener is not told.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			// Always the same file in the cache, so each pick overwrites the one before.
			File file = new File(game.getCacheDir(), "avatar.jpg");
			InputStream in = game.getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8192-byte blocks until read reports the end.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// The path is passed only after both streams are closed, so the file is complete.
			listener.onError(file.getAbsolutePath());
		} catch (Exception e) {
			// A failed copy is only logged; the listener is not told.
			Log.e(TAG, "Cannot read the picked image", e);
		}
	}

	/**
	 * Same as onNetworkStatus: the state is only stored and logged.
	 */
	public void sendActivityEvent(int state) {
		onNetworkStatus(state);
	}

	public void onNetworkStatus(int state) {
		networkStatus = state;
		Log.d(TAG, "Network state " + state);
	}

	/**
	 * The keyboard is gone: hide the system bars it brought back.
	 */
	public void onTextInputDone() {
		hideNavigationBar();
	}
}
