package game.app.core.session.profile;

/**
 * One agency (dealer) of the agencies list.
 */
public class ItemEntry {
    private Integer id;
    private String name;
    private String icon;
    private String description;
    private Integer price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "ItemEntry{id=" + id + ", name=" + name + ", icon=" + icon + ", description=" + description + ", price=" + price + "}";
    }
}
