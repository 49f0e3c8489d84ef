/*
 * Turns a Facebook web dialog result into a toast and a callback on FacebookManager. Errors report
 * false to the share callback and null to the invite callback. A feed counts as shared only when a
 * post id came back. For app requests, the recipient ids are collected and returned only when a
 * request id is present. Every path ends by clearing the manager's dialog state.
 */
package game.social.android;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.WebDialog;

import java.util.ArrayList;
import java.util.List;

class WebDialogListener implements WebDialog.OnCompleteListener {

	final FacebookManager owner;

	WebDialogListener(FacebookManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {

		// The error branch never reads values, which may be null when an error is given.
		if (error != null) {
			if (error instanceof FacebookOperationCanceledException) {
				Toast.makeText(owner.activity.getApplicationContext(),
						"Huỷ thao tác", Toast.LENGTH_SHORT).show();
				// Both callbacks are told about the error, because this listener cannot tell which
				// flow opened the dialog.
				if (owner.shareCallback != null)
					owner.shareCallback.onReady(false);
				if (owner.inviteCallback != null)
					owner.inviteCallback.onList(null);
			} else {
				Toast.makeText(owner.activity.getApplicationContext(),
						"Lỗi mạng. Vui lòng thử lại.", Toast.LENGTH_SHORT)
						.show();
				if (owner.shareCallback != null)
					owner.shareCallback.onReady(false);
				if (owner.inviteCallback != null)
					owner.inviteCallback.onList(null);
			}
		} else if (owner.dialogAction.equalsIgnoreCase("feed")) {
			final String postId = values.getString("post_id");
			Log.i("TAG", "POSTID:" + postId);
			if (postId != null) {
				Toast.makeText(owner.activity.getApplicationContext(),
						"Cảm ơn bạn đã chia se game của chúng tôi.",
						Toast.LENGTH_SHORT).show();
				if (owner.shareCallback != null)
					owner.shareCallback.onReady(true);
			} else {
				// User clicked the Cancel button
				Toast.makeText(owner.activity, "Huỷ thao tác",
						Toast.LENGTH_SHORT).show();
				if (owner.shareCallback != null)
					owner.shareCallback.onReady(false);
			}
		} else if (owner.dialogAction.equalsIgnoreCase("apprequests")) {
			final String requestId = values.getString("request");
			int index = 0;
			List<String> toInfo = new ArrayList<String>();
			// Recipients arrive as numbered keys, read in order until one is missing. For example,
			// keys to[0] and to[1] give a list of two ids, and the loop stops at to[2].
			while (true) {
				String key = ("to[" + index + "]");
				String userId = values.getString(key);
				if (userId == null) {
					break;
				}
				toInfo.add(userId);
				index++;
			}
			Log.i("TAG", " onComplete to " + toInfo);
			Log.i("TAG", " onComplete reqID " + requestId);
			// A null request id means the user closed the dialog without sending. The invite
			// callback then gets null instead of the list.
			if (requestId != null) {
				Toast.makeText(owner.activity.getApplicationContext(),
						"Cảm ơn bạn đã gửi lời mời.", Toast.LENGTH_SHORT)
						.show();
				if (owner.inviteCallback != null)
					owner.inviteCallback.onList(toInfo);
			} else {
				// User clicked the Cancel button
				if (owner.inviteCallback != null)
					owner.inviteCallback.onList(null);
				Toast.makeText(owner.activity, "Huỷ thao tác",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every result, including an unrecognised action, so the next dialog starts
		// with no leftover action or params.
		owner.webDialog = null;
		owner.dialogAction = null;
		owner.dialogParams = null;
	}

}
