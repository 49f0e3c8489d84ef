/*
 * Comparator that sorts players by score in ascending order and puts players whose score is null
 * first.
 */
package game.phom.table.ui;

import java.util.Comparator;

import game.app.core.player.PlayerData;

class PlayerComparator implements Comparator
{

    public int compare(Object obj, Object obj1)
    {
        return compareScores((PlayerData)obj, (PlayerData)obj1);
    }

    public int compareScores(PlayerData playerdata, PlayerData playerdata1)
    {
        // Example: scores 300 and 120 give 300 - 120 = 180, so the 120 player comes first. A null
        // first score returns -1 at once.
        if(playerdata.getScore() == null)
            return -1;
        if(playerdata1.getScore() == null)
            return 1;
        else
            return playerdata.getScore().intValue() - playerdata1.getScore().intValue();
    }

    final SamTableScreen table;

    PlayerComparator(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
