/*
 * Handles the result of FacebookManager's sign-in. On success it stores the access token on the
 * manager, then calls fetchProfile with the same TextListener. The listener therefore gets its
 * details only after the profile request also succeeds. Error, cancel and failure each log and
 * send the same sign-in error text.
 */
package game.social.android;

import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInResult;

import game.net.callback2.TextListener;

class SignInCallback implements GDXFacebookCallback {

	final FacebookManager owner;
	final TextListener callback;

	SignInCallback(FacebookManager owner, TextListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Result result) {
		// The cast assumes a sign-in result. Another Result type would throw here instead of
		// reaching the listener.
		SignInResult signInResult = (SignInResult) result;
		onSignInSuccess(signInResult);
	}

	public void onSignInSuccess(SignInResult result) {
		FacebookManager.LOG.info("FB SUCCES" + result);
		GDXFacebookAccessToken accessToken = result.getAccessToken();
		// The token is saved before fetchProfile runs. ProfileCallback and queryLikes later read
		// it from the manager.
		owner.accessToken = accessToken.getToken();
		owner.fetchProfile(callback);

	}

	@Override
	public void onError(GDXFacebookError error) {
		FacebookManager.LOG.info("FB SINGING...." + error);
		callback.onText("Can not signin fb");
	}

	@Override
	public void onCancel() {
		FacebookManager.LOG.info("FB CANCEL");
		callback.onText("Can not signin fb");
	}

	@Override
	public void onFail(Throwable exception) {
		FacebookManager.LOG.info("FB FAIL" + exception);
		callback.onText("Can not signin fb");
	}

}
