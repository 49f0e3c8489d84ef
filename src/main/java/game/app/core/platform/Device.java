/*
 * Holds the device facts the host reports, as a mutable bean filled through setters.
 */
package game.app.core.platform;

/**
 * The device as the host reports it: platform, device id, serial and the app's version code.
 */
public class Device {
    private Platform platform;
    private String deviceId;
    private String serial;
    private int versionCode;

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * 0 until the host sets it; the platform and the strings stay null until set.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
