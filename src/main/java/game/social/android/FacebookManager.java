/*
 * Connects the game's RoomListener requests to Facebook and the Play Store. notifyReady must run
 * first, because sign-in uses the facebook instance it installs. Sign-in then goes through
 * SignInCallback, which stores the token, and ProfileCallback, which stores the user id and name.
 * The like, vote and share requests each store a callback and set a pending flag before leaving
 * the app. The matching notify…Result method, called later, fires that callback once and clears
 * it. Feed dialogs are built on the UI thread, and WebDialogListener reads dialogAction to decide
 * how to report the result.
 */
package game.social.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;
import com.facebook.internal.WebDialog;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.SignInMode;

import game.net.config.ServerConfig;
import game.net.callback2.ConfirmListener;
import game.net.callback2.ListListener;
import game.net.callback2.ReadyListener;
import game.net.callback2.RoomListener;
import game.net.callback2.TextListener;
import game.net.callback2.ToggleListener;
import game.x9.billing.ValueCodec;
import game.x9.net.http.HttpHelper;
import game.x9.data.json.CreatedTimeArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.json.JSONObject;

public class FacebookManager implements RoomListener {

    static final Logger LOG = LoggerFactory.getLogger(FacebookManager.class);

    GDXFacebook facebook;
    /**
     * The token, user id and user name stay empty until sign-in and the profile request succeed.
     * queryLikes reads them later.
     */
    String accessToken = "";
    String userId = "";
    String userName = "";

    ListListener inviteCallback;

    /**
     * webDialog, dialogAction and dialogParams describe the one open dialog. WebDialogListener
     * resets them to null when the dialog completes.
     */
    WebDialog webDialog = null;
    private ProgressDialog progressDialog;

    String dialogAction = null;

    Bundle dialogParams = null;

    Activity activity;

    public FacebookManager() {
        super();
    }

    public FacebookManager(Activity activity) {
        super();
        this.activity = activity;
    }

    public boolean likePending;
    public boolean votePending;
    public boolean sharePending;

    ConfirmListener rateCallback;

    @Override
    public void onConfirm(ConfirmListener callback) {
        try {
            rateCallback = callback;
            // The flag is set before the store opens so that notifyVoteResult, called when the
            // user comes back, can confirm the vote.
            votePending = true;
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Devices without an app for market: links fall back to the web store page for the
            // same package.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
					+ activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        }
    }

    @Override
    public void notifyReady() {
        try {
            GDXFacebookConfig fbConfig = new GDXFacebookConfig();
            // If any step here throws, facebook stays null. A later sign-in then fails inside
            // setTextListener's try and reports the sign-in error text.
            fbConfig.APP_ID = new String(ValueCodec.decode(ServerConfig.primaryReference));
            fbConfig.PREF_FILENAME = ServerConfig.sessionCookieSuffix;
            fbConfig.GRAPH_API_VERSION = "v2.6";
            facebook = GDXFacebookSystem.install(fbConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTextListener(final TextListener callback) {
        try {
            LOG.info("FB SINGING....");
            Array<String> permissions = new Array<String>();
            permissions.add("email");
            permissions.add("public_profile");

            SignInMode mode = SignInMode.READ;
            // The result arrives asynchronously in SignInCallback, which chains on to fetchProfile
            // with the same TextListener.
            facebook.signIn(mode, permissions, new SignInCallback(this, callback));
        } catch (Exception e) {
            callback.onText("Can not signin fb");
        }
    }

    public void fetchProfile(final TextListener callback) {

        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
        request.setNode("me");
        request.useCurrentAccessToken();

        facebook.newGraphRequest(request, new ProfileCallback(this, callback));
    }

    private String pageId;

    /**
     * Returns the creation time of the first like entry for the page, or an empty string when the
     * user has no like for it. A Graph "error" field, a network failure or a JSON failure is each
     * rethrown as a plain Exception carrying the original message.
     */
    public String queryLikes(String access, String userId, String pageId) throws Exception {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("access_token", access);
        try {
            String resp = HttpHelper.request("https://graph.facebook.com/v2.5/" + userId + "/likes/" + pageId, "GET", params);
            JSONObject jObj = new JSONObject(resp);
            if (!jObj.isNull("error")) {
                throw new Exception(resp);
            }
            String timeLike = "";
            if (!jObj.isNull("data")) {
                String rawData = jObj.getString("data").toString();
                CreatedTimeArray dArr = new CreatedTimeArray(rawData);
                if (dArr.length() > 0)
                    timeLike = dArr.getCreatedTime(0);
            }
            return timeLike;
        } catch (Exception e) {
            throw new Exception(e.toString());
        }
    }

    private ToggleListener likeCallback;

    @Override
    public void onInvite(String pageId, ToggleListener callback, String keyRef) {
        this.likeCallback = callback;
        this.pageId = pageId;
        this.likePending = true;
        try {
            // getPackageInfo throws when the Facebook app is not installed. The catch then opens
            // the page in a browser, as the disabled-app branch does.
            PackageInfo pi = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (pi != null && pi.applicationInfo.enabled) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The result comes back to the activity under this request code. It is later
                // confirmed through notifyLikeResult.
                activity.startActivityForResult(intent, 99999);
            } else {
                String url = "https://www.facebook.com/" + pageId;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 99999);
            }
        } catch (Exception using_url) {
            String url = "https://www.facebook.com/" + pageId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 99999);
        }
    }

    /**
     * The callback fires only after queryLikes returns without throwing. If the query throws, the
     * callback and pending flag stay set, so a later call can try again.
     */
    public void notifyLikeResult() {
        if (likeCallback != null && likePending) {
            Log.d("FB", "OnLikeCallBack");
            try {
                String result = queryLikes(accessToken, userId, pageId);
                Log.d("FB", "Timed Like:" + result);
                likeCallback.onToggle(true);
                Toast.makeText(
                        this.activity,
                        "Cảm ơn bạn đã like fanpage."
                                + "Chức bạn chơi game vui vẻ !",
                        Toast.LENGTH_SHORT).show();
                likeCallback = null;
                likePending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ReadyListener shareCallback;

    /**
     * Fires the stored share callback once, then clears it, but only while sharePending is true.
     */
    public void notifyShareResult() {
        if (shareCallback != null && sharePending) {
            Log.d("FB", "OnShareCallBack");
            try {
                shareCallback.onReady(true);
                Toast.makeText(
                        this.activity,
                        "Cảm ơn bạn đã share app."
                                + "Chức bạn chơi game vui vẻ !",
                        Toast.LENGTH_SHORT).show();
                shareCallback = null;
                sharePending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirms the rating started in onConfirm. Clearing the callback and flag afterwards stops a
     * second return to the app from confirming it twice.
     */
    public void notifyVoteResult() {
        if (rateCallback != null && votePending) {
            Log.d("FB", "OnVoteCallBack");
            try {
                rateCallback.onConfirmFlag(true);
                Toast.makeText(
                        this.activity,
                        "Cảm ơn bạn đã bình chọn app."
                                + "Chức bạn chơi game vui vẻ !",
                        Toast.LENGTH_SHORT).show();
                rateCallback = null;
                votePending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRoomInfo(ReadyListener callback, String keyRef, String url, String name, String description) {
        // The callback is stored before the dialog opens. WebDialogListener reports the outcome to
        // it, with true or false.
        shareCallback = callback;
        try {
            // The feed dialog is built and shown through runOnUiThread, because dialogs must be
            // created on the UI thread.
            activity.runOnUiThread(new FeedPostRunnable(this, url, name, description));
        } catch (Exception e) {

        }
    }

    final void showWebDialog(String action, Bundle params) {
        // The completion listener reads dialogAction to decide how to handle the result, so
        // dialogAction is set here before show.
        webDialog = new WebDialog.Builder(activity, action, params)
        .setOnCompleteListener(new WebDialogListener(this))
        .build();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        Window dialogWindow = progressDialog.getWindow();
        dialogWindow
        .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogAction = action;
        dialogParams = params;
        webDialog.show();
    }


}
