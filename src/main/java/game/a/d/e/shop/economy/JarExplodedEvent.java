/*
 * Event naming a user and the jar and gold amounts of a jar explosion. All three are set only by
 * the constructor and read through getters.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.GameEvent;

public class JarExplodedEvent implements GameEvent {
    private String username;

    private Integer jar;

    private Integer gold;

    public JarExplodedEvent(String username, Integer jar, Integer gold) {
        this.username = username;
        this.jar = jar;
        this.gold = gold;
    }

    public String getUsername() {
        return username;
    }

    public Integer getGold() {
        return gold;
    }

    public Integer getJar() {
        return jar;
    }


    /**
     * Gives the username, jar and gold for logging, separated by pipes, with no trailing
     * separator.
     */
    public String toString() {
        var sb = new StringBuilder();
        sb.append("JarExplodedEvent:");
        sb.append("username=").append(username).append("|");
        sb.append("jar=").append(jar).append("|");
        sb.append("gold=").append(gold);
        return sb.toString();
    }
}
