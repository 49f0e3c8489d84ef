package game.x9.billing;

/**
 * Outcome of a billing operation: the store's response code (0 ok, 1 user cancelled, 3 billing
 * unavailable, 7 item already owned, 8 item not owned...) or one of the helper's own negative
 * codes, with a message.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    /**
     * The helper's own codes start at -1001, below the store's codes listed above.
     */
    public static final int REMOTE_EXCEPTION = -1001;
    public static final int BAD_RESPONSE = -1002;
    public static final int VERIFICATION_FAILED = -1003;
    public static final int SEND_INTENT_FAILED = -1004;
    public static final int USER_CANCELLED = -1005;
    public static final int UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int MISSING_TOKEN = -1007;
    public static final int UNKNOWN_ERROR = -1008;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        // The code is appended, e.g. "Setup successful. (response: 0)".
        this.message = message + " (response: " + response + ")";
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        // Only 0 succeeds; 7, already owned, counts as a failure here.
        return response == OK;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
