/*
 * Event carrying WinnerRecord jar histories, null until set.
 */
package game.a.d.e.shop.economy;

import game.app.core.session.jar.WinnerRecord;
import game.app.core.event.GameEvent;

import java.util.List;

public class JarHistoriesEvent implements GameEvent {
    /**
     * Package-private, so other classes in this package can set it without the setter.
     */
    List<WinnerRecord> jarHistories;

    public List<WinnerRecord> getJarHistories() {
        return jarHistories;
    }

    public void setJarHistories(List<WinnerRecord> jarHistories) {
        this.jarHistories = jarHistories;
    }

    /**
     * Renders the list followed by a trailing pipe.
     */
    public String toString() {
        var sb = new StringBuilder();
        sb.append("JarHistoriesEvent:");
        sb.append("JarHistory=").append(jarHistories).append("|");
        return sb.toString();
    }
}
