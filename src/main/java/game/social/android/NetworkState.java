package game.social.android;

/**
 * Network states passed to the platform services. WIFI, MOBILE_NETWORK and NOT_ONLINE are also
 * the connection types that NetworkUtil.getConnectionType returns.
 */
public enum NetworkState {
	/**
	 * These codes are what getCode returns and NetworkUtil hands out; renumbering changes them.
	 */
	NOT_ONLINE(0), WIFI(1), MOBILE_NETWORK(2), CHANGE_NETWORK(3), CONNECTING(4), ISLOST(5);

	private final int code;

	NetworkState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
