/*
 * Carries one mailbox message as a mutable bean whose fields are all nullable wrappers, filled
 * through setters and ordered by the shared static comparator. Every field starts null, so readers
 * must expect null for anything the data did not carry.
 */
package game.app.core.data.model;

import java.util.Comparator;

/**
 * One mailbox message. The avatar is the sender's, or a Facebook picture URL when the sender has
 * a Facebook id.
 */
public class ChatMessage {
    /**
     * The mailbox order: newest first, messages without a time last.
     */
    public static final Comparator<ChatMessage> comparator = Comparator.comparing(ChatMessage::getTimestamp,
            Comparator.nullsLast(Comparator.reverseOrder()));

    /**
     * Wrapper types let each field stay null when a message arrives without that value.
     */
    private Integer id;
    private String senderName;
    private String senderDisplayName;
    private Long timestamp;
    private Boolean read;
    private Boolean fromSystem;
    private String senderAvatar;
    private Long facebookId;
    private String title;
    private String content;
    private Integer senderId;
    private Integer type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    /**
     * Sort key of the comparator: timestamps 5, null and 9 sort as 9, 5, null, because
     * reverseOrder puts the larger time first and nullsLast moves a missing time to the end.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the Boolean wrapper, so an unset flag is null and unboxing it in a condition throws
     * NullPointerException; Boolean.TRUE.equals(isRead()) treats null as false.
     */
    public Boolean isRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    /**
     * Same null rule as isRead: an unset flag comes back as null, not false.
     */
    public Boolean isFromSystem() {
        return fromSystem;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public Long getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(Long facebookId) {
        this.facebookId = facebookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, with unset ones shown as the text null, for logging.
        return "ChatMessage{id=" + id + ", senderName=" + senderName + ", senderDisplayName=" + senderDisplayName + ", timestamp=" + timestamp + ", read=" + read + ", fromSystem=" + fromSystem + ", senderAvatar=" + senderAvatar + ", facebookId=" + facebookId + ", title=" + title + ", content=" + content + ", senderId=" + senderId + ", type=" + type + "}";
    }
}
