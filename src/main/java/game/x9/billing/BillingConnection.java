/*
 * Passes the store's billing service to IabUtil once Android binds it. On disconnect it clears the
 * helper's service and setup flag, so the helper needs startSetup again before any further billing
 * call.
 */
package game.x9.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * The connection to the store's billing service; a bound service finishes the setup.
 */
class BillingConnection implements ServiceConnection {

    final IabUtil owner;
    final IabSetupListener listener;

    BillingConnection(IabUtil owner, IabSetupListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Turns the raw binder into the service interface; onServiceBound handles a null result
        // and answers the setup listener in every case.
        owner.onServiceBound(IInAppBillingService.Stub.asInterface(binder), listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The order matters: the service goes first, then setupDone. After this, checkSetupDone
        // throws for every public billing call until setup runs again.
        owner.service = null;
        owner.setupDone = false;
    }
}
