/*
 * Sends the top-up through sendCoCard with the panel's selected network value and the amount
 * parsed from amountLabel, both read when it runs rather than when it is created.
 */
package game.topup.ui;

class SubmitPurchaseRunnable implements Runnable {
    final ConfirmPurchaseListener confirmPurchaseListener;

    SubmitPurchaseRunnable(ConfirmPurchaseListener confirmPurchaseListener) {
        this.confirmPurchaseListener = confirmPurchaseListener;
    }

    @Override
    public void run() {
        confirmPurchaseListener.panel.topUpService.sendCoCard(confirmPurchaseListener.panel.selectedNetwork.getValue(), Integer.parseInt(confirmPurchaseListener.panel.amountLabel.getText().replace(".", "").toString()));
    }
}
