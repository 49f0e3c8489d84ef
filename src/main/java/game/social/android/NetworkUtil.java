/*
 * Static checks on the device's active network, each read fresh through ConnectivityManager. When
 * the manager is missing or no network is active, every method returns NOT_ONLINE's code or false.
 */
package game.social.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's active network.
 */
public class NetworkUtil {

	static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * WIFI, MOBILE_NETWORK or NOT_ONLINE code of the active network.
	 */
	public static int getConnectionType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return NetworkState.WIFI.getCode();
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return NetworkState.MOBILE_NETWORK.getCode();
			}
		}
		// Any other network type, such as ethernet, also falls through to here and returns 0.
		return NetworkState.NOT_ONLINE.getCode();
	}

	/**
	 * Connected or connecting.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Unlike isConnected, this also counts a network that is still being set up.
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * The active network can carry data.
	 */
	public static boolean isReachable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Available only means that a connection is possible, so the network need not be connected
		// yet.
		return info != null && info.isAvailable();
	}
}
