package game.social.android;

/**
 * Receives the deeplink that the app was opened with (launch intent, new intent or deferred
 * app link) and hands it to the game's platform service.
 */
public interface PurchaseTracker {
    /**
     * DeferredDeepLinkHandler passes the link's host here, which may be null.
     */
    void onDeeplink(String deeplink);
}
