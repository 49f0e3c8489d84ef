/*
 * Fixed 200 by 90 panel on a nine-patch message background. It lists three chi lines as small
 * labels, each left-aligned in its own row, and setChiTexts replaces their texts.
 */
package game.ui.board;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.assets.GameAssets;
import game.loading.ActorFactory;

public class ChiPanel extends Table
{
    private Label topLabel;
    private Label middleLabel;
    private Label bottomLabel;

    public ChiPanel(GameAssets assets)
    {
        defaults().space(10);

        setBackground(new NinePatchDrawable(new NinePatch(assets.messageBackground, 4, 4, 4, 4)));

        topLabel = ActorFactory.createSmallCenteredLabel(assets, "Chi 1");
        middleLabel = ActorFactory.createSmallCenteredLabel(assets, "Chi 2");
        bottomLabel = ActorFactory.createSmallCenteredLabel(assets, "Chi 3");

        // Removes any cells and children before the three rows are added.
        clear();

        add(topLabel).expand().left().padLeft(5);
        row();
        add(middleLabel).expand().left().padLeft(5);
        row();
        add(bottomLabel).expand().left().padLeft(5);

        setSize(200, 90);
    }

    /**
     * Arguments run from third chi to first to match the rows top to bottom: setChiTexts("A", "B",
     * "C") shows "3. A", "2. B", "1. C".
     */
    public void setChiTexts(String thirdChi, String secondChi, String firstChi)
    {
        topLabel.setText("3. " + thirdChi);
        middleLabel.setText("2. " + secondChi);
        bottomLabel.setText("1. " + firstChi);
    }
}
