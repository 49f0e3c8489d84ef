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
        // Runs only when the label, profile and balance all exist, so no null balance is unboxed.
        if (table.balanceLabel != null && table.session.get(UserProfile.class) != null && table.session.get(UserProfile.class).getBalance() != null) {
            // Adds a random amount from randomInRange(100, 10000) to the balance, e.g. 5000 plus
            // 250 gives 5250.
            int newBalance = table.randomInRange(100, 10000, new Random()) + table.session.get(UserProfile.class).getBalance();
            table.balanceLabel.setText(table.context.get(MoneyFormatter.class).format(newBalance));
            table.roomInfo.setStake(Integer.valueOf(newBalance));
            // Stores roomInfo under the UserProfile key, replacing the session's profile entry.
            table.session.put(UserProfile.class, table.roomInfo);
        }
    }
}
