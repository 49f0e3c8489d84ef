/*
 * Daily reward popup: a row of day cards, a message label and a close button stacked in the
 * content table. The constructor fills the card row with five placeholder days. showResult later
 * replaces them with the amounts and selected day from a RoomData. The close button's listener
 * removes the dialog from the stage. Layout and card images come from the GameAssets passed in,
 * which the dialog keeps for rebuilding cards.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.app.core.room.RoomData;
import game.loading.ButtonFactory;
import game.topup.ui.CardView;

public class RewardDialog extends ConfirmDialog {

    String subtitle = "";

    private Label messageLabel;

    private Table rewardTable;

    private final GameAssets assets;

    public RewardDialog(DialogStyle style, GameAssets assets) {
        super("NHẬN THƯỞNG MỖI NGÀY", style);
        this.assets = assets;
        // Each edge's padding starts from the matching border size of the background nine-patch.
        // The extra 82 at the top leaves room for the title strip, and 20 on each side insets the
        // content.
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.semiboldFont;
        labelStyle.fontColor = Color.valueOf("#bbb4e1");
        messageLabel = new Label("Chúc mừng bạn đã nhận được 100 vàng vào ngày hôm nay!", labelStyle);
        messageLabel.setAlignment(Align.center);
        rewardTable = new Table();
        rewardTable.defaults().space(10);
        // Placeholder cards for days 1 to 5 with amounts i * 100, so 100, 200, 300, 400 and 500.
        // resetImage is called only on the day 1 card.
        for (int i = 1; i < 6; i++) {
            CardView card = new CardView(assets.dailyActive, assets.dailyNormal, assets.font15, assets.font18);
            card.setInfo("Ngày " + (i), i * 100);
            rewardTable.add(card).size(98, 98);
            if (i == 1) {
                card.resetImage();
            }
        }

        // The card row takes the spare space and pins to the top. The message and button rows
        // below it only grow in width or stay at their fixed size.
        getContentTable().add(rewardTable).expand().fill().padTop(10).padBottom(10).padLeft(10).padRight(10).top();
        getContentTable().row();
        getContentTable().add(messageLabel).expandX().fillX().padTop(10).padBottom(10).top();

        Button closeButton = ButtonFactory.createButton("Đóng", assets.primaryButtonStyle);
        closeButton.addListener(new CloseDialogListener(this));
        getContentTable().row();

        getContentTable().add(closeButton).width(138).height(46).padBottom(10).expand().top();
    }

    public void showResult(RoomData roomData) {
        // The placeholders and the previous message are dropped first. With a null roomData the
        // card row stays empty and the message stays blank.
        rewardTable.clear();
        messageLabel.setText("");
        if (roomData != null) {
            for (int i = 0; i < roomData.getAmounts().size(); i++) {
                CardView card = new CardView(assets.dailyActive, assets.dailyNormal, assets.font15, assets.font18);
                card.setInfo("Ngày " + (i + 1), roomData.getAmounts().get(i));
                rewardTable.add(card).size(98, 98);
                // With selectedIndex 2 and four amounts, cards 0 and 1 get resetImage, card 2 gets
                // resetImage plus startFlash, and card 3 is left as built.
                if (i == roomData.getSelectedIndex()) {
                    card.resetImage();
                    card.startFlash();
                }
                if (i < roomData.getSelectedIndex()) {
                    card.resetImage();
                }
            }
            // The message is set only after every card is added. It stays blank when roomData is
            // null.
            this.messageLabel.setText(roomData.getMessage());
        }

    }
}
