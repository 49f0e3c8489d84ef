/*
 * Runnable that changes the stored jar only when a profile with a non-null jar is present in the
 * session.
 */
package game.bacay.table;

import game.app.core.model.UserProfile;
import game.app.common.MoneyFormatter;
import java.util.Random;

/**
 * Adds a random amount to the user's jar, then shows it, stores it and publishes it.
 */
class GenerateCodeTask implements Runnable {
    final BacayGameScreen owner;

    GenerateCodeTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Returns early without touching the jar when there is no name label to show the new
        // amount.
        if (owner.nameLabel == null) {
            return;
        }
        if (owner.session.get(UserProfile.class) != null && owner.session.get(UserProfile.class).getJar() != null) {
            // randomBetween gets the bounds 100 and 10000 and a fresh Random; with a jar of 5000
            // and a draw of 250, the new balance is 5250.
            final int balance = owner.randomBetween(100, 10000, new Random()) + owner.session.get(UserProfile.class).getJar();
            owner.nameLabel.setScore(owner.context.get(MoneyFormatter.class).format(balance));
            owner.userProfile.setJar(balance);
            owner.session.put(UserProfile.class, owner.userProfile);
        }
    }
}
