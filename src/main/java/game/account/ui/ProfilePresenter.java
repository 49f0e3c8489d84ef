/*
 * Listens for UserProfile updates and caches the latest one; assets, metrics, the player session
 * and its PlayerProfile are fetched from the service locator once in the constructor.
 */
package game.account.ui;

import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.model.UserProfile;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;

public class ProfilePresenter implements Listener<UserProfile> {
    private final ServiceLocator serviceLocator;
    private final GameAssets assets;
    private final ScreenMetrics metrics;
    private UserProfile profile;
    private PlayerSession session;
    private PlayerProfile playerProfile;
    private PlaceholderDialog placeholder;

    public ProfilePresenter(ServiceLocator aLocator) {
        serviceLocator = aLocator;

        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
        session = serviceLocator.get(PlayerSession.class);
        // PlayerProfile is read once here, so a profile put into the session after construction is
        // not seen by this presenter.
        playerProfile = session.get(PlayerProfile.class);
    }

    @Override
    public void onUpdate(UserProfile aModel) {
        profile = aModel;
    }

    @Override
    public void onClear() {
        if (placeholder != null) {
        }
    }
}
