/*
 * Event carrying a user's name and level, both null until set through their setters.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.GameEvent;

public class UserInfoEvent implements GameEvent {
    private String name;
    private Integer level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }
}
