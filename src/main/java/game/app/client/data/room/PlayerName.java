/*
 * One name entry with two plain string fields, null until set; its toString form, for example
 * PlayerName{name=a, displayName=null}, is what BoardInfo's toString prints for each entry of its
 * list.
 */
package game.app.client.data.room;

/**
 * One name entry of the top-up config's result section.
 */
public class PlayerName {
    private String name;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "PlayerName{name=" + name + ", displayName=" + displayName + "}";
    }
}
