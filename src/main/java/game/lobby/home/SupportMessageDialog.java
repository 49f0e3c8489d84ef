/*
 * Message dialog with a title label on a bordered strip and a wrapping body label below it.
 * setMessage fills both labels from a ChatMessage, resizes the dialog to its preferred size and
 * recenters it on the engine's stage, with the same upward offset the controller uses.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.core.data.model.ChatMessage;
import game.app.EngineHolder;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class SupportMessageDialog extends ConfirmDialog {
    private final GameAssets assets;
    private final Label detailLabel;
    private final TextButton closeButton;
    private ChatMessage message;
    private Label contentLabel;

    public SupportMessageDialog(DialogStyle style, GameAssets assets) {
        super("TIN NHẮN", style);
        this.assets = assets;
        // Same padding as the support choice dialog: border sizes plus 82 on top and 20 on each
        // side.
        this.padBottom(style.background.getBottomHeight() - 0f);
        this.padTop(style.background.getTopHeight() + 82f);
        this.padRight(style.background.getRightWidth() + 20f);
        this.padLeft(style.background.getLeftWidth() + 20f);

        // Tạo bảng chứa nội dung
        Table contentTable = new Table();
        this.contentLabel = ActorFactory.createPurpleLabel(assets, "");
        // The title label ignores touches.
        this.contentLabel.setTouchable(Touchable.disabled);
        this.detailLabel = ActorFactory.createSmallCenteredLabel(assets, "");
        // Wrapping keeps long content inside the cell width, with lines aligned left.
        this.detailLabel.setWrap(true);
        this.detailLabel.setAlignment(Align.left);
        Table titleTable = new Table();
        // A nine-patch with 2-pixel borders on every side stretches the texture behind the title
        // without scaling its edges.
        NinePatchDrawable background = new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().link, 2, 2, 2, 2));
        titleTable.setBackground(background);
        titleTable.add(this.contentLabel);

        // Đưa nội dung vào table
        contentTable.top();
        // Every cell added after this gets 10 above and below, and top keeps the rows packed at
        // the top.
        contentTable.defaults().padTop(10f).padBottom(10f);
        contentTable.add(titleTable).expandX();
        contentTable.row();
        // The body cell expands and fills, top-aligned, with 10 extra on the left.
        contentTable.add(this.detailLabel).expand().fill().top().padLeft(10f);
        this.getContentTable().add(contentTable)
                .expand().fill()
                .padLeft(5f).padRight(5f)
                .top();


        this.closeButton = ButtonFactory.createButton("Đóng", assets.getTertiaryButtonStyle());
        // The close listener removes this dialog from its stage.
        this.closeButton.addListener(new CloseDialogClickListener(this));
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
        if (this.message != null) {
            String title = message.getSenderName();
            if (this.message.getTitle() != null) {
                title = this.message.getTitle();
            }
            if (title != null) {
            }
            // The title label takes getTitle, and the body label takes getContent.
            this.contentLabel.setText(message.getTitle());
            this.detailLabel.setText(message.getContent());
            // Resizing and repositioning happen only for a non-null message; a null leaves the
            // size and position unchanged.
            this.setSize(this.getPrefWidth(), this.getPrefHeight());
            // Uses the engine's Stage and adds 60 before halving, so the dialog sits 30 above
            // center.
            this.setPosition((EngineHolder.getEngine().get(Stage.class).getWidth() - this.getWidth()) / 2.0F, (EngineHolder.getEngine().get(Stage.class).getHeight() - this.getHeight() + 60f) / 2.0F);

        }
    }
}
