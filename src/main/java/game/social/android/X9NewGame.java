/*
 * Main game activity. It hosts the libGDX game view, wires platform services into GameApplication,
 * and bridges in-app billing, deeplinks, network-change events and analytics SDKs. onCreate
 * initializes the SDKs, builds helpers from PlatformHelper, creates the text-input box, starts the
 * game view and begins billing setup through IabUtil. A purchase starts in launchPurchaseFlow,
 * which stores the caller's PairListener in purchaseHandler. It ends in onActivityResult, which
 * parses the returned purchase JSON and calls that listener. onResume registers a network receiver
 * that onPause unregisters, so the two must stay paired.
 */
package game.social.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import game.app.GameApplication;
import game.app.module.CoreModule;
import game.app.module.GdxModule;
import game.app.module.PlatformModule;
import game.net.queue.BlockingMessageQueue;
import game.net.codec.ClientSerializer;
import game.http.upload.DownloadCallback;
import game.http.upload.FileUploader;
import game.http.upload.PairListener;
import game.http.upload.TextListener;
import game.http.upload.UploadSession;
import game.ui.dialog.ActionHandler;
import game.x9.billing.BillingHelper;
import game.x9.billing.ConsumeListener;
import game.x9.billing.IabUtil;
import game.x9.billing.InventoryListener;
import game.x9.billing.PurchaseFinishedListener;

import io.fabric.sdk.android.Fabric;

import org.json.JSONException;
import org.json.JSONObject;

public class X9NewGame extends AndroidApplication {
    public final String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    private FacebookManager ads;
    /**
     * A new receiver is created and registered on each onResume, replacing the previous one in
     * this field, and is unregistered in onPause.
     */
    private BroadcastReceiver networkReceiver;
    RelativeLayout rootLayout;
    Handler handler = new Handler();

    int retryCount;
    IabUtil iabUtil;
    BillingHelper billing;
    PlatformHelper services;
    /**
     * Holds the last listener passed to launchPurchaseFlow or queryInventory. Each call overwrites
     * it, and onActivityResult reports to whichever listener is current. It is volatile so a write
     * on one thread is seen by reads on another.
     */
    volatile PairListener purchaseHandler;
    String productType;
    private View gameView;
    PurchaseTracker deeplinkHandler;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load.
        super.attachBaseContext(base);MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.getApplication(), "YOUR_APPSFLYER_DEV_KEY");
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        this.services = new PlatformHelper(this);
        BitmapCache.getInstance().initCache();
        // deeplinkHandler reaches GameApplication twice, once cast to CoreModule. PurchaseTracker
        // must therefore also be a CoreModule, or the cast throws ClassCastException.
        this.deeplinkHandler = this.services.createPaymentHandler();
        // This local purchaseHandler is an UploadSession and shadows the volatile field of the
        // same name. GameApplication receives the local.
        UploadSession purchaseHandler = this.services.createFeatureChecker();
        TextListener callHandler = this.services.createDialer();
        ActionHandler webHandler = this.services.getWebLauncher();
        DownloadCallback notificationHandler = this.services.createFeatureNotifier();
        MarketLauncher appRater = new MarketLauncher(this);
        configureHttp();
        GameEventBridge analyticsHandler = new GameEventBridge(this);
        // Above SDK 8, the main-thread policy is replaced by one that permits everything, so
        // network and disk calls on the UI thread do not trip StrictMode.
        if (android.os.Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        BackAwareEditText textInputBox = new BackAwareEditText(this);
        textInputBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textInputBox.setImeActionLabel("Xong", EditorInfo.IME_ACTION_DONE);
        textInputBox.setSingleLine(true);
        // The box is full width and 160 pixels tall. Here it is not added to rootLayout; it is
        // only handed to the two listeners.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 160);
        textInputBox.setLayoutParams(textParams);
        textInputBox.setOnEditTextImeBackListener(new InputDismissListener(this, textInputBox, inputMethodManager));
        TextInputListener textInputListener = new TextInputListener(this, textInputBox, inputMethodManager);
        this.ads = new FacebookManager(this);
        this.rootLayout = new RelativeLayout(this);
        this.gameView = initializeForView(new GameApplication((CoreModule) deeplinkHandler, new ClientSerializer(),
                new GdxModule(), appRater, deeplinkHandler, new BlockingMessageQueue(), new PlatformModule(),
                new ImageDownloader(), this.ads, purchaseHandler, callHandler, notificationHandler,
                analyticsHandler, new FileUploader(), textInputListener, webHandler), config);
        this.rootLayout.addView(this.gameView);
        setContentView(this.rootLayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // A failure while creating IabUtil or starting setup is only printed, and the game
            // keeps running. If the constructor throws, iabUtil stays null.
            productType = "gold";
            iabUtil = new IabUtil(this,
                    "YOUR_GOOGLE_PLAY_LICENSE_KEY");
            iabUtil.startSetup(new BillingSetupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.services.logDebugInfo();
        this.services.applyImmersiveFlags();
        this.services.setUiVisibilityListener();
        // Handles the launch intent's deeplink now. onNewIntent repeats this for later intents,
        // and deferred app-link data comes separately through DeferredDeepLinkHandler.
        handleDeeplink();
        AppLinkData.fetchDeferredAppLinkData(this,
                new DeferredDeepLinkHandler(this));
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the value getIntent() returns before the deeplink is handled again.
        setIntent(intent);
        handleDeeplink();
    }

    private void handleDeeplink() {
        Log.e("1102Activity", "Handle intent deeplink");
        String deeplink = this.services.getDeepLinkHost();
        Log.e("1102Activity", "Deeplink:" + deeplink);
        this.deeplinkHandler.onDeeplink(deeplink);
        this.services.notifyDeeplink();
    }
    /**
     * Shared by launchPurchaseFlow and onActivityResult; changing one without the other breaks
     * purchase-result handling.
     */
    private final int requestCodePurchase = 10001;

    public boolean launchPurchaseFlow(String productId, String payload, PairListener listener) {
        purchaseHandler = listener;
        // The result arrives later in onActivityResult under requestCodePurchase and through
        // purchaseListener. This method returns false whatever the outcome.
        iabUtil.launchPurchaseFlow(X9NewGame.this, productId, requestCodePurchase, purchaseListener, payload);
        return false;
    }

    public void consumeItem(String skuId, String token) {
        Log.d("1102Activity", "Consume Item" + skuId);
        if(billing!=null) {
            // Does nothing while billing is null. Otherwise the consume work runs on the UI thread
            // through PurchaseConsumeRunnable.
            runOnUiThread(new PurchaseConsumeRunnable(this, skuId, token));
        }
    }

    public void queryInventory(PairListener listener) {
        purchaseHandler = listener;
        Log.d("1102Activity", "Query Inventory");
        // The listener is stored before the refresh is posted, so results reach this caller.
        runOnUiThread(new RefreshRunnable(this));
    }

    public void startInventoryQuery() {
        try {
            // Any exception here, including one from a null iabUtil, is caught and ignored.
            iabUtil.queryInventoryAsync(queryInventoryListener);
        } catch (Exception e) {
        }
    }

    InventoryListener queryInventoryListener = new InventoryQueryListener(this);

    boolean onBillingSetup(BillingHelper helper) {
        helper.begin();
        return true;
    }

    private void configureHttp() {
        // Keep-alive is turned off only on platforms older than Froyo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    String testProductId = "android.test.purchased";

    final int requestCodeGoogleSignIn = 99999;

    /**
     * Field initializers run during construction, before onCreate, so this listener exists before
     * any purchase flow starts.
     */
    PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are split three ways by request code. Purchase results are parsed here. A
        // successful sign-in result calls onBackPressed. Any other code goes to PlatformHelper
        // when services exists. After that, the result is also offered to iabUtil when it is not
        // null.
        if (requestCode == requestCodePurchase) {
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                Log.d("1102Activity", "purchaseData" + purchaseData);
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                Log.d("1102Activity", "dataSignature" + dataSignature);
                Log.d("1102Activity", "responseCode" + responseCode);
                Log.d("1102Activity", "resultCode" + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A malformed purchaseData string throws JSONException, which is logged
                        // and skips the listener. On success, the signature and the purchase data
                        // go to the current purchaseHandler.
                        String productIdX = new JSONObject(purchaseData).getString("productId");
                        purchaseHandler.onPair(dataSignature, purchaseData);
                        logRoyalMessage("Bạn đã mua thành công sản phẩm " + productIdX
                                + ". Bạn sẽ được cộng Vàng vào tài khoản của mình sau giây lát. cảm ơn");
                    } catch (JSONException e) {
                        logRoyalMessage("Failed to parse purchase data.");
                        e.printStackTrace();
                    }
                } else {
                    logRoyalMessage("purcharse fail :" + resultCode);
                }
            }
        }else if(requestCode == requestCodeGoogleSignIn) {
                if (resultCode == Activity.RESULT_OK) {
                    onBackPressed();
                }
        }else if(services!=null){
            services.handleActivityResult(requestCode, resultCode, data);
        }

        Log.d("1102Activity",
                "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (iabUtil != null) {
            // Pass on the activity result to the helper for handling
            if (!iabUtil.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("1102Activity", "onActivityResult handled by IABUtil.");
            }
        }
    }

    void logRoyalMessage(String message) {
        Log.e("1102Activity", "**** ROYAL MESASGE: " + message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean getShowActionServiceStatus = false;
        this.services.hideNavigationBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Any exception during registration or the SDK calls is printed, and the resume continues.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            this.networkReceiver = new NetworkChangeReceiver(this);
            registerReceiver(this.networkReceiver, intentFilter);

            AppEventsLogger.activateApp(this, facebookAppId);
            // getShowActionServiceStatus is always false here, so this flips likePending: false
            // becomes true and true becomes false. The three notify calls follow.
            ads.likePending = !ads.likePending ? true : getShowActionServiceStatus;
            ads.notifyLikeResult();
            ads.notifyShareResult();
            ads.notifyVoteResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back is not passed on to super.onKeyDown; every other key is.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
        @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // One flag value is used below API 19 and a combined value from 19 on. It is reapplied on
        // every focus change, whether focus is gained or lost.
        if(Build.VERSION.SDK_INT<19){
            getWindow().getDecorView().setSystemUiVisibility(8);
        }else {
            getWindow().getDecorView().setSystemUiVisibility(0x00001706);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pairs with the registration in onResume. If unregistering throws, for example
            // because no receiver is registered, the exception is swallowed and the two later
            // calls are skipped.
            unregisterReceiver(this.networkReceiver);
            AppEventsLogger.deactivateApp(this);
            this.services.sendActivityEvent(NetworkState.ISLOST.getCode());
        } catch (Exception e) {}
    }
    InventoryListener consumeListener = new GoldConsumeListener(this);
    ConsumeListener consumeFinishedListener = new ConsumeResultListener(this);
}
