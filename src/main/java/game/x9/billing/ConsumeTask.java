package game.x9.billing;

/**
 * Consumes a purchase off the main thread, then posts itself to the main thread, where it
 * answers the listener.
 */
class ConsumeTask implements Runnable {

    final IabUtil owner;
    final BillingHelper purchase;
    final ConsumeListener listener;
    volatile BillingResult result;

    ConsumeTask(IabUtil owner, BillingHelper purchase, ConsumeListener listener) {
        this.owner = owner;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs twice: first on the worker, where result is still null, then on the main thread,
        // where it answers.
        if (result != null) {
            listener.onConsumed(purchase, result);
            return;
        }
        result = owner.consume(purchase);
        owner.mainHandler.post(this);
    }
}
