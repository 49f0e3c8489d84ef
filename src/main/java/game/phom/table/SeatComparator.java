/*
 * Comparator that sorts players by seat number in ascending order and puts players who have no
 * seat first.
 */
package game.phom.table;

import java.util.Comparator;

import game.app.core.player.PlayerData;

class SeatComparator implements Comparator
{

    public int compare(Object obj, Object obj1)
    {
        return compareScores((PlayerData)obj, (PlayerData)obj1);
    }

    public int compareScores(PlayerData playerdata, PlayerData playerdata1)
    {
        // Example: seats 2 and 5 give 2 - 5 = -3, so seat 2 comes first. If the first player has
        // no seat, the result is -1 whatever the other holds.
        if(playerdata.getSeat() == null)
            return -1;
        if(playerdata1.getSeat() == null)
            return 1;
        else
            return playerdata.getSeat().intValue() - playerdata1.getSeat().intValue();
    }

    final PhomTableScreen table;

    SeatComparator(PhomTableScreen phomtablescreen)
    {
        this.table = phomtablescreen;
    }
}
