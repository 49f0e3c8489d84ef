package game.app.bacay.data.model;

/**
 * The room owner (chuong) named in a Ba cay room state: name, id and title, each null until set.
 */
public class ChuongInfo {
    /**
     * Name, id and title are kept as given, with no check; a new instance has all three null.
     */
    private String ownerName;
    /**
     * Boxed, so reading it into an int before setId would throw a NullPointerException.
     */
    private Integer id;
    private String title;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
