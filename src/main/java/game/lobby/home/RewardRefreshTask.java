/*
 * Runs only when the countdown actor, the session's UserProfile and its points are all present; if
 * any is null the task does nothing. The sum is both shown and written back, so each run builds on
 * the result of the one before.
 */
package game.lobby.home;

import game.app.core.model.UserProfile;
import game.app.common.MoneyFormatter;

/**
 * Adds a random amount to the shown jackpot score and stores it back into the session.
 */
class RewardRefreshTask implements Runnable {
    final LobbyScreen screen;

    RewardRefreshTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.countdownActor != null) {
            if (screen.session.get(UserProfile.class) != null) {
                if (screen.session.get(UserProfile.class).getPoints() != null) {
                    // Example: points of 1000 and a draw of 250 give 1250. The long points are
                    // narrowed with intValue, so the sum assumes they fit in an int.
                    int reward = screen.randomInRange(100, 500, screen.random) + screen.session.get(UserProfile.class).getPoints().intValue();
                    screen.countdownActor.clear();
                      screen.countdownActor.setScore(screen.context.get(MoneyFormatter.class).format(reward));
                    UserProfile profile = screen.session.get(UserProfile.class);
                    profile.setPoints(Long.valueOf(reward));
                    // Putting the profile back keeps the session entry equal to the displayed
                    // score.
                    screen.session.put(UserProfile.class, profile);
                }
            }
        }
    }
}
