package game.app.core.session.profile;

/**
 * One agency (dealer) of the agencies list: the agents table shows its name, its account (the
 * username to transfer gold to), phone and address. The password is kept only by the sample entry
 * that the cash-out panel shows when no list came.
 */
public class ItemEntry {
    private Integer id;
    private String name;
    private String icon;
    private String description;
    /**
     * The price is boxed and stays null when absent.
     */
    private Integer price;
    private String account;
    /**
     * Write-only: no getter reads the password and toString leaves it out, so it never appears in
     * this object's text.
     */
    private String password;
    private String phone;
    private String address;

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

    public String getAccount() {
        return account;
    }

    /**
     * Fills account under the key username. The getter and toString call it account.
     */
    public void setUsername(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "ItemEntry{id=" + id + ", name=" + name + ", icon=" + icon + ", description=" + description + ", price=" + price + ", account=" + account + ", phone=" + phone + ", address=" + address + "}";
    }
}
