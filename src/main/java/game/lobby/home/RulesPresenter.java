/*
 * Shows the game rules. When the service locator holds an ActionHandler, the handler gets the
 * rules dialog's web URL, a title and a fixed size. Otherwise the presenter shows its own
 * RulesDialog on the stage. The dialog is built once, with the stage size at that first call, and
 * reused afterwards.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.ui.dialog.ActionHandler;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;

/**
 * Controller for the game rules dialog.
 * Shows the rules through the registered action handler when there is one,
 * otherwise in its own dialog.
 */
public class RulesPresenter {

    private final ServiceLocator services;
    final GameAssets assets;
    private final ScreenMetrics uiFactory;
    final PlayerSession gameService;
    private final PlayerProfile lobbyService;

    private RulesDialog dialog;

    public RulesPresenter(ServiceLocator services) {
        this.services = services;
        this.assets = services.get(GameAssets.class);
        this.uiFactory = services.get(ScreenMetrics.class);
        this.gameService = services.get(PlayerSession.class);
        // PlayerProfile is looked up from the PlayerSession rather than from the service locator.
        this.lobbyService = gameService.get(PlayerProfile.class);
    }

    public void showRules(Stage stage) {
        // The dialog is built even when an ActionHandler will display the rules, because its web
        // URL is read from it below.
        if (dialog == null) {
            SupportDialogSkin skin = new SupportDialogSkin();
            skin.titleFont = assets.titleFont;
            skin.background = assets.getLargePopupBackground();
            skin.titleBackground = assets.getTransparentPatch();
            skin.titlePadding = new Padding(
                    0,
                    5,
                    0,
                    2);
            skin.avatar = assets.getCloseIconDrawable();
            skin.avatarPadding = new Padding(0, 0, 0, 0);
            skin.buttonBackground = assets.getNotificationLinePatch();
            skin.largeFont = assets.font18;
            skin.bodyFont = assets.font18;


            dialog = new RulesDialog(this, stage.getWidth(), stage.getHeight(), skin);
        }
        // The locator is queried twice, once to test for a handler and once to call it. Both calls
        // pass the same fixed 682 by 444 size that the fallback path uses.
        if (services.get(ActionHandler.class) != null) {
            services.get(ActionHandler.class).handle(dialog.getWebUrl(), "LUẬT CHƠI GAME",682,444);
        } else {
            dialog.show(stage, null);
            // updateText runs after show, and the size is set after it. Centring comes last so it
            // uses the final 682 by 444 size.
            dialog.updateText();
            dialog.setSize(682,444);
            dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
        }
    }
}
