/*
 * Handles the Graph "me" request sent by FacebookManager.fetchProfile after sign-in. On success it
 * stores the user id and name on the manager and passes the token, id and name to the
 * TextListener. Every failure path sends the same error text instead.
 */
package game.social.android;

import com.badlogic.gdx.utils.JsonValue;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import game.net.callback2.TextListener;

class ProfileCallback implements GDXFacebookCallback {

	final FacebookManager owner;
	final TextListener callback;

	ProfileCallback(FacebookManager owner, TextListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Result result) {
		// The cast assumes a Graph request result. A different Result type would throw
		// ClassCastException here.
		JsonResult jsonResult = (JsonResult) result;
		onProfileLoaded(jsonResult);
	}

	public void onProfileLoaded(JsonResult result) {
		JsonValue profile = result.getJsonValue();
		owner.userId = profile.getString("id");
		owner.userName = profile.getString("name");
		// accessToken was stored earlier by SignInCallback, so all three values come from the
		// manager's shared state.
		callback.onTextDetail(owner.accessToken, owner.userId, owner.userName);
	}

	@Override
	public void onError(GDXFacebookError error) {
		callback.onText("Can not get fb info");
	}

	@Override
	public void onCancel() {
		callback.onText("Can not get fb info");
	}

	@Override
	public void onFail(Throwable exception) {
		callback.onText("Can not get fb info");
	}

}
