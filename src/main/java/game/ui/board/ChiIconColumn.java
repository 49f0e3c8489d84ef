/*
 * Builds a column of three 29 by 37 icons with 25-unit padding, one per row, from cardIcons
 * indices 3, 2 and 1, top to bottom.
 */
package game.ui.board;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.assets.GameAssets;
import game.assets.TextureManager;

public class ChiIconColumn extends Table
{
    public ChiIconColumn(GameAssets assets)
    {
        defaults().pad(25.0f);

        for (int i = 3; i > 0; --i)
        {
            Image chiTexture = new Image(TextureManager.get().cardIcons.get(i));
            add(chiTexture).size(29, 37);
            row();
        }
    }
}
