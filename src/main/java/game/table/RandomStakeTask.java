package game.table;

import game.app.core.model.UserProfile;
import game.app.common.MoneyFormatter;

import java.util.Random;

class RandomStakeTask implements Runnable {
    final TableScreen table;

    RandomStakeTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        // Runs only when the label, profile and jar all exist, so no null jar is unboxed.
        if (table.nameLabelGroup != null && table.playerSession.get(UserProfile.class) != null && table.playerSession.get(UserProfile.class).getJar() != null) {
            // Adds a random amount from randomInRange(100, 10000) to the jar, e.g. 5000 plus
            // 250 gives 5250.
            int newBalance = table.randomInRange(100, 10000, new Random()) + table.playerSession.get(UserProfile.class).getJar();
            table.nameLabelGroup.setDisplayName(table.context.get(MoneyFormatter.class).format(newBalance));
            table.roomInfo.setJar(Integer.valueOf(newBalance));
            // Stores roomInfo under the UserProfile key, replacing the session's profile entry.
            table.playerSession.put(UserProfile.class, table.roomInfo);
        }
    }
}
