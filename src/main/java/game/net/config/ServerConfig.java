/*
 * Holds fixed connection profiles (default, primary, secondary) and copies one of them into the
 * public active fields, which the rest of the program reads. Each select method overwrites the
 * active host, port, lookup, main and side endpoints together. Only the secondary selector also
 * replaces activeAlias, so after either of the other two it keeps whatever it held before. The
 * static block picks a profile once, at class load, so the system property must be set before the
 * class is first used or it has no effect.
 */
package game.net.config;

/**
 * Server profiles. The static initializer selects the primary profile, or the default one when the
 * system property game.server.profile is "default".
 */
public class ServerConfig {
    /**
     * These stay null until the static block runs a selector, and any later select call replaces
     * all five together.
     */
    public static String activeLookupEndpoint;
    public static String activeHost;
    public static int activePort;
    public static String activeMainEndpoint;
    public static String activeSideEndpoint;

    public static int defaultPort = 9443;

    public static String defaultHost = "203.0.113.10";
    private static String defaultMainEndpoint = "aHR0cDovL3NlcnZlci5iYWliODguY29tL3ViODgvdS8NCg==";
    private static String defaultSideEndpoint = "aHR0cDovLzIxMC4yMTEuOTcuMTIxL2I4OC9hY2NvdW50L3VwbG9hZC1hdmF0YXI=";
    private static String primaryHost = "YmFpaG9hbmdraW0uY29t";
    private static int primaryPort = 9443;
    private static String primaryMainEndpoint = "aHR0cDovL2JhaWhvYW5na2ltLmNvbS91eDkvdS8=";
    private static String primarySideEndpoint = "aHR0cDovL2JhaWhvYW5na2ltLmNvbS94OS9hY2NvdW50L3VwbG9hZC1hdmF0YXI=";
    private static String secondaryHost = "203.0.113.20";
    private static String secondaryMainEndpoint = "aHR0cDovL3Rlc3QuYmFpeDkubmV0L3V4OS91Lw==";
    private static String secondarySideEndpoint = "aHR0cDovL3Rlc3QuYmFpeDkubmV0L3g5L2FjY291bnQvdXBsb2FkLWF2YXRhcg==";
    private static int secondaryPort = 443;

    public static void selectDefaultServer() {
        // The default, primary and secondary selectors each copy one profile's values in the same
        // field order.
        activeLookupEndpoint = defaultLookupEndpoint;
        
        activeHost = defaultHost;
        activePort = defaultPort;
        activeMainEndpoint = defaultMainEndpoint;
        activeSideEndpoint = defaultSideEndpoint;
    }

    public static void selectSecondaryServer() {
        activeLookupEndpoint = secondaryLookupEndpoint;
        activeHost = secondaryHost;
        activePort = secondaryPort;
        activeMainEndpoint = secondaryMainEndpoint;
        activeSideEndpoint = secondarySideEndpoint;
        activeAlias = secondaryAlias;
    }

    public static void selectPrimaryServer() {
        activeLookupEndpoint = primaryLookupEndpoint;
        activeHost = primaryHost;
        activePort = primaryPort;
        activeMainEndpoint = primaryMainEndpoint;
        activeSideEndpoint = primarySideEndpoint;
    }
	
	/**
	 * The selectors above read these lookup endpoints, which Java initializes in textual order;
	 * calling a selector from any initializer placed before this line would copy null.
	 */
	public static String primaryLookupEndpoint = "aHR0cDovL2JhaWhvYW5na2ltLmNvbS94OS9tZXRh";
    public static String secondaryLookupEndpoint = "aHR0cDovL2JhaWI4OC5jb20vYjg4L21ldGE=";
    public static String defaultLookupEndpoint = "aHR0cDovL2xvY2FsaG9zdDo5ODg4L3RkL21ldGE=";

    public static String primaryReference = "ODM4ODkxMjg5NTkxNDE2";
    public static String secondaryReference = "MTAwODI5MjEzODQxNzU5";
    public static String linkReference = "aHR0cHM6Ly93d3cubWVzc2VuZ2VyLmNvbS90LzEwMDgyOTIxMzg0MTc1OS8=";
    public static String oauthWindowUrl = "http://portal.example/html/oauthWindow.html";


	/**
	 * activeAlias gets its starting value here rather than from a selector, and only
	 * selectSecondaryServer changes it.
	 */
	public static String activeAlias = "YS5iYWl4OS5uZXQ=";
    public static String fallbackAlias = "YS5iYWl4OS5uZXQ=";
    public static String secondaryAlias = "dGVzdC5iYWl4OS5uZXQ=";

	public static String sessionCookieSuffix = ".fbSession";
    public static String graphApiVersion = "v2.6";

	public static String pageReference = "aHR0cHM6Ly93d3cuZmFjZWJvb2suY29tL0dhbWUtQsOgaS1YOS0xMDA4MjkyMTM4NDE3NTkv";
    public static String contactReference = "eDlzaW5nYXBvcmVAZ21haWwuY29t";
    public static long sessionKey = 119487130411870508L;

    // Runs after all field initializers above.
    static {
        // Calling equals on the literal handles an unset property (null) by falling through to the
        // primary profile; any value other than exactly "default", including a different letter
        // case, does the same.
        if ("default".equals(System.getProperty("game.server.profile"))) {
            selectDefaultServer();
        } else {
            selectPrimaryServer();
        }
    }
}
