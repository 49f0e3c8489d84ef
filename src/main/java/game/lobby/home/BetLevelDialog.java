/*
 * Builds a dialog with a prompt and a grid of six consecutive bet levels. Each level is a
 * clickable coin tile whose listener closes the dialog and starts quick play at that level. The
 * first level shown depends on the player's gold in the session, so players with more gold see
 * higher stakes.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.app.core.session.PlayerSession;
import game.app.core.model.UserProfile;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;

public class BetLevelDialog extends ConfirmDialog {
   private final TextButton closeButton;
   private final GameAssets assets;

   public BetLevelDialog(DialogStyle style, GameAssets assets) {
      super("TẠO BÀN", style);
      // This value is kept only when a profile exists and its gold is known and below 100000.
      int startIndex = 1;
      this.assets = assets;
      this.padBottom(style.background.getBottomHeight() - 0.0F);
      this.padTop(style.background.getTopHeight() + 86.0F);
      this.padRight(style.background.getRightWidth() + 30.0F);
      this.padLeft(style.background.getLeftWidth() + 30.0F);
      Label titleLabel = ActorFactory.createSmallCenteredLabel(assets, "Chọn mức cược để vào bàn");
      titleLabel.setAlignment(Align.center);
      Table levelsTable = new Table();
      levelsTable.defaults().space(10.0F).pad(10.0F).padTop(10.0F);
      levelsTable.top();
      if(EngineHolder.getEngine().get(PlayerSession.class) != null && EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class) != null) {
         Long balance = EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class).getGold();
         // Richer players skip the lowest bet levels
         int levelStart = 2;
         // Only gold above 500000 moves the start to position 4; exactly 500000 still starts at 2.
         if(balance != null && balance.longValue() > 500000L) {
            levelStart = 4;
         }

         // Gold below 100000 leaves startIndex at 1, and a null gold value starts at 2.
         if(balance == null || balance.longValue() >= 100000L) {
            startIndex = levelStart;
         }
      } else {
         // Without a session or a profile, the list starts at position 2.
         startIndex = 2;
      }

      int shownCount = 0;

      // Six consecutive bet levels are shown, starting at startIndex
      for(int levelIndex = startIndex; levelIndex < BetDialogLauncher.betAmounts.length - (5 - startIndex); ++levelIndex) {
         Table levelTable = new Table();
         levelTable.setBackground(new TextureRegionDrawable(assets.coinBackgroundAlt));
         levelTable.add(ActorFactory.createCenteredLabel(assets, "" + EngineHolder.getEngine().get(MoneyFormatter.class).format(BetDialogLauncher.betAmounts[levelIndex]))).padLeft(15.0F);
         levelsTable.add(levelTable).top();
         ++shownCount;
         // A new grid row starts after every third tile, so the six tiles form two rows of three.
         if(shownCount % 3 == 0) {
            levelsTable.row();
         }

         levelTable.setTouchable(Touchable.enabled);
         // The listener gets the array position, not the amount, and converts it when clicked.
         levelTable.addListener(new BetLevelClickListener(this, levelIndex));
      }

      this.getContentTable().add(titleLabel).center();
      this.getContentTable().row();
      this.getContentTable().add(levelsTable).expand().fill().padLeft(10.0F).padRight(10.0F).padTop(10.0F);
      this.closeButton = ButtonFactory.createButton("Đóng", assets.getTertiaryButtonStyle());
      this.closeButton.addListener(new DialogCloseListener(this));
   }
}
