/*
 * Runnable for the Sam table that raises the shown chip total by a random amount. It does anything
 * only when the ticker, the session profile and that profile's coin are all present.
 */
package game.phom.table.ui;

import java.util.Random;

import game.app.common.MoneyFormatter;
import game.app.core.model.UserProfile;

class RandomScoreTask implements Runnable
{

    public void run()
    {
        // Adds a random amount to the current chips, shows it and stores it back
        if(table.ticker != null && table.userSession.get(UserProfile.class) != null && table.userSession.get(UserProfile.class).getCoin() != null)
        {
            // Example: a coin of 5000 and a draw of 250 give 5250. That value is formatted for the
            // ticker and set as the user's jar.
            int i = table.randomInRange(100, 10000, new Random()) + table.userSession.get(UserProfile.class).getCoin().intValue();
            table.ticker.setDisplayName(table.context.get(MoneyFormatter.class).format(i));
            table.user.setJar(Integer.valueOf(i));
            table.userSession.put(UserProfile.class, table.user);
        }
    }

    final SamTableScreen table;

    RandomScoreTask(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
