package game.app.data.entity;

/**
 * One announcement: title, content and creation time.
 */
public class JackpotEntry {
    private String title;
    private String content;
    private Long createdAt;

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

    @Override
    public String toString() {
        return "JackpotEntry{title=" + title + ", content=" + content + ", createdAt=" + createdAt + "}";
    }
}
