/*
 * A plain data holder whose fields all start as null. Servers, SMS settings, link and account id
 * can be replaced through setters. Notice, hotline, update offer, url, support data and avatar
 * source have only getters here, so this class gives no way to change them.
 */
package game.core.data.event;

import java.util.List;

import game.app.common.data.config.ServerEntry;
import game.app.common.data.config.UpdateInfo;

/**
 * The meta document the start loads, kept in DataRegistry: the game servers, the notice, the
 * hotline, an update offer, the SMS settings, the support links and the avatar source.
 */
public class LoadEvent {
    /**
     * getServers returns this same list reference, not a copy, so a caller that changes the
     * returned list changes what this object holds.
     */
    private List<ServerEntry> servers;
    private String notice;
    private String hotline;
    private UpdateInfo updateInfo;
    private SmsConfig smsConfig;
    private String url;
    private String link;
    private String accountId;
    private String supportData;
    private AvatarConfig avatarConfig;

    public List<ServerEntry> getServers() {
        return servers;
    }

    public void setServers(List<ServerEntry> servers) {
        this.servers = servers;
    }

    public String getNotice() {
        return notice;
    }

    public String getHotline() {
        return hotline;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public SmsConfig getSmsConfig() {
        return smsConfig;
    }

    public void setSmsConfig(SmsConfig smsConfig) {
        this.smsConfig = smsConfig;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSupportData() {
        return supportData;
    }

    public AvatarConfig getAvatarConfig() {
        return avatarConfig;
    }
}
