/*
 * A mutable holder whose four fields stay null until their setters run; each getter returns its
 * field as it was last set.
 */
package game.app.data.entity;

/**
 * One announcement: title, content, creation time and an optional link the inbox opens.
 */
public class JackpotEntry {
    private String title;
    private String content;
    /**
     * Boxed, so it stays null until set, and unboxing it to a long before then throws a
     * NullPointerException.
     */
    private Long createdAt;
    private String link;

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

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as the text null, so no field needs a null
        // check here.
        return "JackpotEntry{title=" + title + ", content=" + content + ", createdAt=" + createdAt + ", link=" + link + "}";
    }
}
