/*
 * Watches connectivity broadcasts and reports changes to the game services. game.retryCount holds
 * the last seen connection type. A change of type shows a toast when the device is offline,
 * records the new type and reports a change.
 */
package game.social.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class NetworkChangeReceiver extends BroadcastReceiver {

	final X9NewGame game;

	NetworkChangeReceiver(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int status = NetworkUtil.getConnectionType(context);
		// Repeat broadcasts with an unchanged type skip this block, so only a real change is
		// reported as CHANGE_NETWORK.
		if (status != game.retryCount) {
			if (status != NetworkState.WIFI.getCode()
					&& status != NetworkState.MOBILE_NETWORK.getCode()
					&& status == NetworkState.NOT_ONLINE.getCode()) {
				Toast.makeText(context, "Không có kết nối mạng",
						Toast.LENGTH_SHORT).show();
			}
			game.retryCount = status;
			game.services.onNetworkStatus(NetworkState.CHANGE_NETWORK.getCode());
		}
		// These offline and not-connected checks run on every broadcast, whether or not the type
		// changed.
		if (!NetworkUtil.isOnline(context)) {
			game.services.onNetworkStatus(NetworkState.NOT_ONLINE.getCode());
		}
		if (!NetworkUtil.isConnected(context)) {
			game.services.onNetworkStatus(NetworkState.CONNECTING.getCode());
		}
		if (!NetworkUtil.isReachable(context)) {
		}
	}
}
