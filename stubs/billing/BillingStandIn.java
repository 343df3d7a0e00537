/* Stand-in for the app store's billing service (no billing client is served here, and the program
 * ships none). An outside service: it answers "not purchased". Only a test's own call may record a
 * purchase. */
package billing;

public final class BillingStandIn {
    private static volatile boolean purchased;

    private BillingStandIn() {
    }

    public static boolean isPurchased() {
        return purchased;
    }

    /** For tests only: records (or clears) a purchase. */
    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
