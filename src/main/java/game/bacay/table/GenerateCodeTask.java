package game.bacay.table;

import game.app.core.model.UserProfile;
import game.app.common.MoneyFormatter;
import java.util.Random;

/**
 * Adds a random amount to the user's balance, then shows it, stores it and publishes it.
 */
class GenerateCodeTask implements Runnable {
    final BacayGameScreen owner;

    GenerateCodeTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no currency label there is nothing to display, so the whole update is skipped.
        if (owner.currencyLabel == null) {
            return;
        }
        if (owner.models.get(UserProfile.class) != null && owner.models.get(UserProfile.class).getBalance() != null) {
            // randomInRange is given the bounds 100 and 10000. A balance of 5000 plus a draw of
            // 250 shows 5250.
            final int balance = owner.randomInRange(100, 10000, new Random()) + owner.models.get(UserProfile.class).getBalance();
            owner.currencyLabel.setText(owner.context.get(MoneyFormatter.class).format(balance));
            owner.balance.set(balance);
            owner.models.put(UserProfile.class, owner.balance);
        }
    }
}
