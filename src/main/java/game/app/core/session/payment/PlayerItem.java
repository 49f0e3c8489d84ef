package game.app.core.session.payment;

/**
 * One entry (id and name) of the top-up config's table section.
 */
public class PlayerItem {
    /**
     * A primitive int, so an entry set without an id reads 0, not null.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PlayerItem{id=" + id + ", name=" + name + "}";
    }
}
