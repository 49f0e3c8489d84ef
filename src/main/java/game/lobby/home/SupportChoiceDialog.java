/*
 * Builds the support choice dialog: a hint label, an optional phone button and a chat button. The
 * phone button's listener hands supportUrl to a text listener, and the chat button's listener
 * opens a link. supportUrl is filled once, in the constructor, from the LoadEvent account id.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;
import game.app.EngineHolder;
import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class SupportChoiceDialog extends ConfirmDialog {
    private final GameAssets assets;
    /**
     * Starts empty and stays empty if no LoadEvent is registered at construction; it becomes null
     * if the account id is null.
     */
    String supportUrl = "";

    public SupportChoiceDialog(DialogStyle style, GameAssets assets) {
        super("HỖ TRỢ", style);

        // Padding grows from the background's borders: 82 extra on top and 20 on each side, while
        // the bottom uses the border height alone.
        padBottom(style.background.getBottomHeight() - 0f);
        padTop(style.background.getTopHeight() + 82f);
        padRight(style.background.getRightWidth() + 20f);
        padLeft(style.background.getLeftWidth() + 20f);

        this.assets = assets;

        // Label hướng dẫn
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.semiboldFont;
        labelStyle.fontColor = Color.valueOf("#bbb4e1");
        Label hintLabel = new Label("Vui lòng chọn hình thức hỗ trợ", labelStyle);
        hintLabel.setAlignment(Align.center);
        // The hint fills its cell with 10 above and 15 below, and the row call ends it so the
        // buttons stack beneath.
        getContentTable().add(hintLabel)
                .expand().fill()
                .padTop(10f).padBottom(15f);
        getContentTable().row();

        // Lấy thông tin hỗ trợ nếu LoadEvent đã có
        if (EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class) != null) {
            this.supportUrl = EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class).getAccountId();
        }

        // Nút liên hệ
        Table phoneButton = new Table();
        phoneButton.setBackground(new TextureRegionDrawable(assets.supportCall));
        // A Table defaults to childrenOnly touchability, so a table with no children would ignore
        // taps; enabled lets its background receive the click.
        phoneButton.setTouchable(Touchable.enabled);
        phoneButton.addListener(new ContactClickListener(this));

        // Nút nhắn tin
        Image chatButton = new Image(assets.supportChat);
        chatButton.addListener(new OpenLinkClickListener(this));

        // Add vào content table
        if (this.supportUrl != null && !this.supportUrl.equalsIgnoreCase("")) {
            this.getContentTable().add(phoneButton)
                    .center()
                    .width(290F).height(56F)
                    .padBottom(10f);
            this.getContentTable().row();
        }

        // Both buttons use 290 by 56 cells, and the chat button, as the last row, gets 20 below.
        this.getContentTable().add(chatButton)
                .width(290F).height(56F)
                .center()
                .padBottom(20f);
    }
}
