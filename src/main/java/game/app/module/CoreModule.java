package game.app.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.utils.Base64Coder;

import java.util.UUID;

import game.app.core.platform.Device;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformConfig;
import game.app.core.platform.PlatformService;
import game.app.core.platform.RoomData;
import game.app.core.platform.Sim;
import game.net.config.ServerConfig;
import game.social.android.PurchaseTracker;
import game.social.android.X9FinishActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Android platform service: the device, the login's data, the deeplink that opened the app,
 * and the login screen's quit and reload actions.
 */
public class CoreModule implements PlatformService, PurchaseTracker {
    static final Logger LOG = LoggerFactory.getLogger(CoreModule.class);

    /**
     * The store channel the app is published through.
     */
    static final int CHANNEL_ID = 1;

    final Activity activity;
    private final Device device;
    private final String versionName;
    /**
     * Volatile, so a link set on one thread is seen by reads on other threads.
     */
    private volatile String deeplink;

    /**
     * Reads the device once, on the main thread, after the permissions were granted.
     */
    public CoreModule(Activity activity) {
        this.activity = activity;
        this.device = new Device();
        this.device.setPlatform(Platform.ANDROID);
        this.device.setDeviceId(readDeviceId(activity));
        this.device.setSerial(Build.SERIAL);
        // Stays empty when the package cannot be read, so the client version sent in the room data
        // is then empty, not null.
        String name = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            this.device.setVersionCode(info.versionCode);
            name = info.versionName;
        } catch (Exception e) {
            LOG.error("Cannot read the package version", e);
        }
        this.versionName = name;
    }

    /**
     * The IMEI where the app may read it, else the Android id, else an id made of the build's
     * fields; each stays the same across runs.
     */
    static String readDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null or an empty string; both lead to the next choice.
            if (telephony != null) id = telephony.getDeviceId();
        } catch (SecurityException e) {
            // From Android 10 only system apps may read the IMEI.
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null || id.length() == 0) {
            // The same build fields give the same name-based UUID, so the id holds across runs but
            // is shared by devices that report the same fields.
            id = UUID.nameUUIDFromBytes((Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                    + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT).getBytes()).toString();
        }
        return id;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * getDevice, getInfo and getPlatformInfo return the same object, so a change made through one
     * shows in all three.
     */
    @Override
    public Device getInfo() {
        return device;
    }

    @Override
    public Device getPlatformInfo() {
        return device;
    }

    /**
     * The install's referral is the link the app was opened with; a play-now account is named by
     * the device id.
     */
    @Override
    public RoomData getRoomData() {
        RoomData data = new RoomData();
        data.setServer(Platform.ANDROID);
        data.setDeviceId(device.getDeviceId());
        data.setChannelId(CHANNEL_ID);
        data.setClientVersion(versionName);
        // Null until a deeplink arrives, and replaced by each later one.
        data.setReferralCode(deeplink);
        // Same as the device id, so each device maps to one play-now account.
        data.setAccountName(device.getDeviceId());
        return data;
    }

    /**
     * The active server profile.
     */
    @Override
    public PlatformConfig getConfig() {
        PlatformConfig config = new PlatformConfig();
        // The alias is kept Base64-encoded; the decoded text becomes the server name.
        config.setServerName(Base64Coder.decodeString(ServerConfig.activeAlias));
        // Host and port are read on every call, so a switched profile shows on the next call.
        config.setServerAddress(ServerConfig.activeHost + ":" + ServerConfig.activePort);
        config.setPlatform(Platform.ANDROID);
        return config;
    }

    @Override
    public Sim getSim() {
        Sim sim = new Sim();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the operator stays unset.
        if (telephony != null) sim.setOperator(telephony.getSimOperatorName());
        return sim;
    }

    /**
     * Android has no platform account.
     */
    @Override
    public String getIdentity() {
        // Callers get null on this platform.
        return null;
    }

    /**
     * The build fields that the Android emulators and the common emulator apps report.
     */
    @Override
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public void handleDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public void onDeeplink(String deeplink) {
        // Same as handleDeeplink: the latest link replaces any earlier one.
        handleDeeplink(deeplink);
    }

    @Override
    public void open(String deeplink) {
        // Only logs; nothing is opened here.
        LOG.info("Open {}", deeplink);
    }

    @Override
    public void track(String event) {
        // Only logged on this platform.
        LOG.info("Track {}", event);
    }

    @Override
    public void trackTopUp(String message, String userName, String type, int amount) {
        // Only logged on this platform.
        LOG.info("Top-up {} {} {} {}", message, userName, type, amount);
    }

    /**
     * Quits the app.
     */
    @Override
    public void connect() {
        // Starts X9FinishActivity from this activity; nothing here finishes the current activity.
        activity.startActivity(new Intent(activity, X9FinishActivity.class));
    }

    @Override
    public void reconnect() {
        // Same as reload.
        reload();
    }

    @Override
    public void refresh() {
        // Same as reload.
        reload();
    }

    /**
     * Starts the game again, which loads the active profile's server list anew.
     */
    @Override
    public void reload() {
        // recreate has to run on the UI thread, so calls from the game thread are posted there.
        activity.runOnUiThread(activity::recreate);
    }
}
