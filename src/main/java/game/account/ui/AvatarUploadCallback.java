/*
 * Continues an avatar change after PersonalInfoDialog.changeAvatar registers this object. onError
 * treats the string it receives as the file argument of an HTTP upload. That upload carries the
 * user's session cookies and hands a FileDownloadHandler wrapping this callback for the reply.
 */
package game.account.ui;

import com.badlogic.gdx.utils.Base64Coder;

import java.util.HashMap;

import game.app.core.model.UserProfile;
import game.http.upload.CookieUtil;
import game.http.upload.ErrorListener;
import game.http.upload.HttpUploader;
import game.net.config.ServerConfig;
import game.ui.dialog.LoadingSpinner;

class AvatarUploadCallback implements ErrorListener {

	final PersonalInfoDialog dialog;

	AvatarUploadCallback(PersonalInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onError(String m) {
		try{
			// Without an HttpUploader service the call does nothing, so no cookies are built and
			// no upload starts.
			if(dialog.controller.services.get(HttpUploader.class) != null){
				HashMap<String, String> cookies = new HashMap<String, String>(1);
				CookieUtil.putCookie(cookies, dialog.controller.player.get(UserProfile.class));
				// The spinner is shown before the upload call so it is already visible while the
				// request is sent.
				dialog.controller.services.get(LoadingSpinner.class).show(5);
				// The upload URL is stored Base64-encoded and decoded for each call.
				// The setting game.server.upload, when set, names another (the game server's stand-in).
				dialog.controller.services.get(HttpUploader.class).upload(System.getProperty("game.server.upload", Base64Coder.decodeString(ServerConfig.activeSideEndpoint)), m, cookies, new FileDownloadHandler(this));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
