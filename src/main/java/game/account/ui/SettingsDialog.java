/*
 * Builds the settings dialog as a top-aligned table of two 60-unit rows, each a left-aligned label
 * beside a ToggleImagePair. Only the first pair gets a SoundToggleListener, which receives this
 * dialog.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class SettingsDialog extends ConfirmDialog {
    private final GameAssets assets;

    public SettingsDialog(DialogStyle aStyle, GameAssets assets) {

        super ("CÀI ĐẶT", aStyle);

        this.assets = assets;

        // Insets add 86 units above the background's top border and 20 on each side; the bottom
        // uses the bare border.
        padBottom(aStyle.background.getBottomHeight() - 0f);
        padTop(aStyle.background.getTopHeight() + 86f);
        padRight(aStyle.background.getRightWidth() + 20f);
        padLeft(aStyle.background.getLeftWidth() + 20f);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.semiboldFont;


        Label av = new Label("Âm thanh   ", labelStyle);
        av.setAlignment(Align.left);
        ToggleImagePair pair = new ToggleImagePair(assets);

        pair.addListener(new SoundToggleListener(this));


        Label vb = new Label("Chế độ rung", labelStyle);
        vb.setAlignment(Align.left);
        ToggleImagePair pair2 = new ToggleImagePair(assets);


        Table layout = new Table();
        layout.top();

        Table row1  = new Table();
        // Labels sit 35 units from the left; each toggle is padded 40 from the top and 100 from
        // the right within its row.
        row1.add(av).expand().left().padLeft(35f);
        row1.add(pair).expand().padTop(40f).padRight(100f);

        layout.add(row1).height(60f).expand().fill().top();



        layout.row();

        Table row2  = new Table();
        row2.add(vb).expand().left().padLeft(35f);
        row2.add(pair2).expand().padTop(40f).padRight(100f);

        // The negative top padding pulls the second row 20 units up toward the first.
        layout.add(row2).height(60f).expand().fill().top().padTop(-20f);
        getContentTable().add(layout).expand().fill().padLeft(5).padRight(5);
    }
}
