/*
 * Each run raises the stored points, so repeated runs add up; nothing happens until the banner and
 * the profile's points exist.
 */
package game.account.ui;

import game.app.common.MoneyFormatter;
import game.app.core.model.UserProfile;

/**
 * Adds a random amount (100 to 500) to the shown jackpot score and stores it back into the
 * session.
 */
class ScoreUpdater implements Runnable {
    final RoomScreen owner;

    ScoreUpdater(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        if (owner.promoBanner != null && owner.session.get(UserProfile.class) != null
                && owner.session.get(UserProfile.class).getPoints() != null) {
            // For example, stored points of 10000 and a draw of 300 give 10300, which is both
            // shown and saved.
            long score = owner.randomInRange(100, 500, owner.rng) + owner.session.get(UserProfile.class).getPoints();
            owner.promoBanner.clear();
            owner.promoBanner.setScore(owner.context.get(MoneyFormatter.class).format(score));
            UserProfile profile = owner.session.get(UserProfile.class);
            profile.setPoints(score);
            owner.session.put(UserProfile.class, profile);
        }
    }
}
